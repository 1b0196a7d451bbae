package app.channeldetail.rx

import mr.a_2

/**
 * Simple consumer to handle error events.
 */
object ErrorReporter : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Each error goes to a_2.a.d and is not rethrown.
        a_2.a.d(e)
    }
}
