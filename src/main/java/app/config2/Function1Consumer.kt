package app.config2

/**
 * Wraps a Kotlin lambda in the accept interface; ConfigRepository uses it to put remote values
 * into the cache.
 */
class Function1Consumer<T>(val callback: (T) -> Unit) : xp.f_2<T> {
    override fun accept(t: T) = callback(t)
}
