/*
 * Generic one-method callback that hands a single value of type T to its implementer.
 */
package app.lifecycle

interface ResultCallback<T> {
    fun call(result:T)
}
