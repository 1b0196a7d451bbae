/*
 * Turns a content-loaded callback into a launch of the video player activity through the shared
 * FragmentNavigator, carrying the destination as an extra.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.navigation.VideoNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.FragmentNavigator
import au.com.velsarex.mobile.player.VideoPlayerActivity

class VideoPlayerNavigator (
        private val context: Context,
        private val rootNavigation: FragmentNavigator
) : ContentCallbacks {

    override fun onContentLoaded(destination: VideoNavigationDestination) {
        rootNavigation.startActivityWithIntent(
                Intent(context, VideoPlayerActivity::class.java)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // NEW_TASK allows the start from a non-Activity Context, and CLEAR_TOP
                            // closes activities above an existing player instance in its task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Whatever reads this extra must use the same key string.
                            putExtra("extra_destination", destination)
                        }
        )
    }
}
