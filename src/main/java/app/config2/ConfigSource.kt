/*
 * Common contract by which every config source yields its model through fetch().
 */
package app.config2

import io.reactivex.Single
interface ConfigSource<T> {
    fun fetch(): Single<T>
}
