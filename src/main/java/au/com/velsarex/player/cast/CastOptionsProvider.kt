package au.com.velsarex.player.cast

import android.content.Context
import au.com.velsarex.flash.R
import li.LaunchOptions
import mi.CastOptions
import mi.OptionsProvider
import mi.SessionProvider
import ni.CastMediaOptions
import ni.NotificationOptions
import nj.l1_2
import java.util.Locale

/**
 * Supplies the cast framework options; the receiver app id comes from string resources, so each
 * build flavour can target its own receiver.
 */
class CastOptionsProvider : OptionsProvider {

    companion object {
        /**
         * Exposed as a static field so Java callers can read it without going through the
         * companion.
         */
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
            q = 15_000L
            m = R.drawable.ic_cast_notification_rw
            j = R.drawable.ic_cast_notification_ff
            g = R.drawable.ic_cast_notification_play
            f = R.drawable.ic_cast_notification_pause
            p = R.drawable.ic_cast_notification_disconnect
        }

        // Every control action is also shown in the compact notification.
        val actions: List<String>? = controlActions
        // Indices 0..3 for the four actions, so every action also appears in the compact
        // notification.
        val compatActionIndices: IntArray? = controlActions.indices.toList().toIntArray()
        // Actions and compat indices must be either both null or both set.
        if (actions == null && compatActionIndices != null) {
            throw IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.")
        }
        if (actions != null && compatActionIndices == null) {
            throw IllegalArgumentException("When setting compatActionIndices to null, you must also set actions to null.")
        }
        if (actions != null && compatActionIndices != null) {
            val length = compatActionIndices.size
            val size = actions.size
            // There can be no more compat indices than actions; with four actions, five indices
            // would fail here.
            if (length > size) {
                throw IllegalArgumentException(
                    String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", length, size)
                )
            }
            // Each index must fall in [0, size - 1], which is [0, 3] for four actions.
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
            // Both are copied, so later changes to the list or array do not reach the builder.
            notificationBuilder.b = ArrayList(actions)
            notificationBuilder.c = compatActionIndices.copyOf()
        } else {
            notificationBuilder.b = NotificationOptions.I
            notificationBuilder.c = NotificationOptions.J
        }
        // The same landing-page string is also passed to CastMediaOptions below.
        notificationBuilder.a = context.getString(R.string.cast_landing_page)
        val notificationOptions = notificationBuilder.build()
        NotificationOptions.Builder().build()

        val castMediaOptions = CastMediaOptions(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            context.getString(R.string.cast_landing_page),
            null,
            notificationOptions,
            false,
            true
        )

        val supportedNamespaces = ArrayList<String>()
        val launchOptions = LaunchOptions()
        val receiverAppId = context.getString(R.string.receiver_app_id)
        if (CastOptions.s == null) {
            throw NullPointerException("use Optional.orNull() instead of Optional.or(null)")
        }
        val primaryDefault = CastOptions.q
        l1_2.c(primaryDefault, "use Optional.orNull() instead of Optional.or(null)")
        val secondaryDefault = CastOptions.r
        l1_2.c(secondaryDefault, "use Optional.orNull() instead of Optional.or(null)")

        return CastOptions(
            receiverAppId,
            supportedNamespaces,
            false,
            launchOptions,
            true,
            castMediaOptions,
            true,
            0.05000000074505806,
            false,
            false,
            false,
            ArrayList(),
            true,
            false,
            primaryDefault,
            secondaryDefault
        )
    }

    /**
     * No session providers beyond the cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? =
        null
}
