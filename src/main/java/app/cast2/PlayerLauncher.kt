package app.cast2

import android.content.Context

interface PlayerLauncher {
    /**
     * Implementations launch from the given context using the request.
     */
    fun start(context: Context, request: LaunchRequest)
}
