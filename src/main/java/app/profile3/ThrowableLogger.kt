package app.profile3

/**
 * Single shared instance that passes every throwable to mr.a.a.d.
 */
internal object ThrowableLogger : (Throwable) -> Unit {
    override operator fun invoke(ex: Throwable) {
        mr.a.a.d(ex)
    }
}
