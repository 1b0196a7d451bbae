/*
 * Logs any error raised while fetching auth credentials for the rate-us flow.
 */
package app.rateus

import logging.Logger

object AuthErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        Logger.e(error, "Error getting Auth Credentials during RateUs")
    }
}
