/*
 * Contract for obtaining the analytics configuration text as one emitted value.
 */
package app.config2

import io.reactivex.internal.operators.single.SingleFlatMap
interface AnalyticsConfigSource {
    fun getAnalyticsUrl(): SingleFlatMap<String, String>
}
