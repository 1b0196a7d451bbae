package app.functions

/** Takes one value at a time. */
interface Consumer2<T> {
    fun accept(value: T)
}
