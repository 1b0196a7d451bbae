package app.channeldetail.rx

import timber.log.Timber

/**
 * Simple consumer to handle error events.
 */
object ErrorReporter : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Each error goes to a_2.a.d and is not rethrown.
        Timber.e(e)
    }
}
