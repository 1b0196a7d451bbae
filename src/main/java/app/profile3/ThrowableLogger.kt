package app.profile3

import timber.log.Timber

/**
 * Single shared instance that passes every throwable to Timber.d.
 */
internal object ThrowableLogger : (Throwable) -> Unit {
    override operator fun invoke(ex: Throwable) {
        Timber.d(ex)
    }
}
