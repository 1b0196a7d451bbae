/*
 * When the splash media finishes playing, asks the splash activity's view model to run its update
 * check.
 */
package app.home

import android.media.MediaPlayer
import au.com.velsarex.mobile.SplashActivity

class SplashCompletionListener(val activity: SplashActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        //check for app updates
        activity.viewModel.checkForAppUpdate()
    }
}
