package logging

import timber.log.Timber

/** The app's log facade, over Timber. */
object Logger {
    fun e(error: Throwable?, message: String) = Timber.e(error, message)
    fun debug(message: String) = Timber.d(message)
    fun i(message: String) = Timber.i(message)
    fun error(message: String) = Timber.e(message)
}
