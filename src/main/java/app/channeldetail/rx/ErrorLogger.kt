package app.channeldetail.rx

import timber.log.Timber

/**
 * Simple consumer to handle error events.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Errors are passed to a_2.a.d and not rethrown.
        Timber.e(throwable)
    }
}
