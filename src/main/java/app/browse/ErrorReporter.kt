package app.browse

import logging.Logger2

/**
 * Logs the given error.
 */
object ErrorReporter : (Throwable) -> Unit {

    /**
     * Errors are only logged here; nothing is rethrown or shown.
     */
    override fun invoke(error: Throwable) {
        Logger2.log(error)
    }
}
