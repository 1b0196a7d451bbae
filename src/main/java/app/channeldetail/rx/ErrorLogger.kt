package app.channeldetail.rx

import mr.a_2

/**
 * Simple consumer to handle error events.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Errors are passed to a_2.a.d and not rethrown.
        a_2.a.d(throwable)
    }
}
