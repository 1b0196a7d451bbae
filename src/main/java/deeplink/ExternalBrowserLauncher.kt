package deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a URL outside the app, in whatever app handles it (usually a browser). Callers use the
 * three names for the same thing.
 */
object ExternalBrowserLauncher {
    fun launchExternalBrowser(context: Context, url: String) {
        // NEW_TASK lets the start succeed when context is not an Activity.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun open(context: Context, url: String) = launchExternalBrowser(context, url)

    fun launch(context: Context, url: String) = launchExternalBrowser(context, url)
}
