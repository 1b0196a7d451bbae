/*
 * Logs a failed remote fetch; RemoteMetadataSource calls it through the shared instance just
 * before the error is swallowed.
 */
package app.metadata2

import logging.Logger

class MetadataErrorLogger : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        Logger.e(error, "Could not load metadata from server, using cached/bundled version.")
    }

    companion object {
        val instance: MetadataErrorLogger = MetadataErrorLogger()
    }
}
