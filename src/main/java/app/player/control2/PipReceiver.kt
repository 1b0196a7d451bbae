package app.player.control2

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.fragment.app.FragmentActivity
import app.playback.ui.PlaybackFragment

/**
 * Picture-in-picture helper of a [PlaybackActivity]: the PiP params builder, the play/pause action
 * shown in the PiP window, and the receiver of the "media_control" broadcasts that action sends
 * (command 1 plays, 2 pauses the playback fragment).
 */
class PipReceiver(val activity: FragmentActivity) {

    var playbackFragment: PlaybackFragment? = null

    val builder: PictureInPictureParams.Builder = PictureInPictureParams.Builder()

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                1 -> playbackFragment?.resumePlayback()
                2 -> playbackFragment?.pausePlayback()
            }
        }
    }

    /**
     * Replaces the PiP window's action with one that broadcasts command, and applies the params.
     */
    fun updateRemoteAction(title: String, icon: Int, requestCode: Int, command: Int) {
        val intent = PendingIntent.getBroadcast(
            activity,
            requestCode,
            Intent("media_control").putExtra(EXTRA_CONTROL_TYPE, command),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setActions(listOf(RemoteAction(Icon.createWithResource(activity, icon), title, title, intent)))
        activity.setPictureInPictureParams(builder.build())
    }

    companion object {
        private const val EXTRA_CONTROL_TYPE = "control_type"
    }
}
