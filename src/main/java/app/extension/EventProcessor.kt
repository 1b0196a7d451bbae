/*
 * Contract for code that takes an Event and returns a resulting Event.
 */
package app.extension

import com.adobe.marketing.mobile.Event

interface EventProcessor {
    fun process(event: Event): Event
}
