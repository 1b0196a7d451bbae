/*
 * Holds one value that can be read, replaced or emptied.
 */
package app.content3

interface Store<T> {
    fun get(): T?

    fun put(value: T)

    fun clear()
}
