/*
 * When asked, opens this app's store listing. It first tries the market scheme, which the store
 * app handles. If no app takes that intent, it falls back to the store's web page. A false value
 * does nothing.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import au.com.velsarex.mobile.MainActivity
import androidx.core.content.ContextCompat

internal class PlayStoreOpener(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isOpenPlayStore: Boolean) {
        if (isOpenPlayStore) {
            val uri = "market://details?id=au.com.velsarex.flash"
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                // These flags open the store in its own new task and keep the store page out of
                // the history, so backing out does not return to it.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }

            try {
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent, and that exception is what triggers the web fallback.
                ContextCompat.startActivity(activity, marketIntent, null)
            } catch (playStoreAppNotAvailable: ActivityNotFoundException) {
                // No Play Store app installed, open the store page in a browser instead
                val storeUrl =
                    "https://play.google.com/store/apps/details?id=au.com.velsarex.flash"
                val storeUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
                try {
                    ContextCompat.startActivity(activity, storeUrlIntent, null)
                } catch (noBrowser: ActivityNotFoundException) {
                }
            }
        }
    }
}
