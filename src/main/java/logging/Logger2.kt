/*
 * Forwards warnings, errors and debug messages to Timber; logError wraps a file path in a fixed
 * "Can't read" message.
 */
package logging

import timber.log.Timber

/** The app's second log facade, over Timber. */
object Logger2 {
    fun e(error: Throwable, message: String) = Timber.e(error, message)

    fun warn(error: Throwable, message: String) = Timber.w(error, message)

    fun warn(message: String) = Timber.w(message)

    fun error(error: Throwable, message: String) = Timber.e(error, message)

    /**
     * The path fills the %s placeholder, so "/a.json" logs "Can't read /a.json".
     */
    fun logError(error: Throwable, path: String) = Timber.e(error, "Can't read %s", path)

    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun log(error: Throwable) = Timber.e(error)
}
