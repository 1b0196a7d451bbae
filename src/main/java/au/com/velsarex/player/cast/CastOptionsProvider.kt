/*
 * Supplies the Cast framework with its configuration through OptionsProvider. getCastOptions first
 * builds the media notification: a 15-second skip step, custom drawables, and the four control
 * actions, all of which also appear in the compact view. It then wraps that notification in media
 * options with the media session turned on, and builds CastOptions around them using the receiver
 * app id from resources. No additional session providers are offered.
 */
package au.com.velsarex.player.cast

import android.content.Context
import au.com.velsarex.flash.R
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import java.util.Locale

class CastOptionsProvider : OptionsProvider {

    companion object {
        @JvmField
        val controlActions: List<String> = listOf(
            "com.google.android.gms.cast.framework.action.REWIND",
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.FORWARD",
            "com.google.android.gms.cast.framework.action.DISCONNECT"
        )
    }

    override fun getCastOptions(context: Context): CastOptions {
        val notificationBuilder = NotificationOptions.Builder().apply {
            // One 15000 ms step is used by both the rewind and the forward actions.
            setSkipStepMs(15_000L)
            setRewindDrawableResId(R.drawable.ic_cast_notification_rw)
            setForwardDrawableResId(R.drawable.ic_cast_notification_ff)
            setPlayDrawableResId(R.drawable.ic_cast_notification_play)
            setPauseDrawableResId(R.drawable.ic_cast_notification_pause)
            setDisconnectDrawableResId(R.drawable.ic_cast_notification_disconnect)
        }

        // Every control action is also shown in the compact notification.
        val actions: List<String>? = controlActions
        // Every position in controlActions, so [0, 1, 2, 3] for the four actions.
        val compatActionIndices: IntArray? = controlActions.indices.toList().toIntArray()
        // Actions and compact indices must be either both null or both set.
        if (actions == null && compatActionIndices != null) {
            throw IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.")
        }
        if (actions != null && compatActionIndices == null) {
            throw IllegalArgumentException("When setting compatActionIndices to null, you must also set actions to null.")
        }
        if (actions != null && compatActionIndices != null) {
            val length = compatActionIndices.size
            val size = actions.size
            // The compact view cannot list more entries than there are actions. With four indices
            // and four actions, 4 > 4 is false, so this check passes.
            if (length > size) {
                throw IllegalArgumentException(
                    String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", length, size)
                )
            }
            // Each index must lie in [0, size - 1], which is 0..3 here.
            for (index in compatActionIndices) {
                if (index < 0 || index >= size) {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.ROOT,
                            "Index %d in compatActionIndices out of range: [0, %d]",
                            index,
                            size - 1
                        )
                    )
                }
            }
            // The builder gets a new ArrayList and a copied array, so it shares neither with
            // controlActions.
            notificationBuilder.setActions(ArrayList(actions),
                compatActionIndices.copyOf())
        } else {
            // Falls back to the actions and indices of a default-built NotificationOptions.
            notificationBuilder.setActions(NotificationOptions.Builder().build().actions,
                NotificationOptions.Builder().build().compatActionIndices)
        }
        // Tapping the notification opens the activity named by cast_landing_page. The expanded
        // controller below uses the same name.
        notificationBuilder.setTargetActivityClassName(context.getString(R.string.cast_landing_page))
        val notificationOptions = notificationBuilder.build()
        NotificationOptions.Builder().build()

        val castMediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
            .setExpandedControllerActivityClassName(context.getString(R.string.cast_landing_page))
            .setNotificationOptions(notificationOptions)
            .setMediaSessionEnabled(true)
            .build()

        val supportedNamespaces = ArrayList<String>()
        val launchOptions = LaunchOptions()
        val receiverAppId = context.getString(R.string.receiver_app_id)

        // The receiver app keeps running when a session ends, a saved session is resumed, and the
        // reconnection service is on.
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverAppId)
            .setSupportedNamespaces(supportedNamespaces)
            .setStopReceiverApplicationWhenEndingSession(false)
            .setLaunchOptions(launchOptions)
            .setResumeSavedSession(true)
            .setCastMediaOptions(castMediaOptions)
            .setEnableReconnectionService(true)
            .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
            .setRemoteToLocalEnabled(false)
            .build()
    }

    /**
     * Null means only the framework's own Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? =
        null
}
