package app.player.adapter

import android.content.Context
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.player4.PlayerFacade
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import java.lang.ref.WeakReference

/**
 * The analytics plugin of one playback, with the playback's options (PlaybackVM.playbackInfo's
 * bundle: the video's title, content id...) and the player's adapter; the player is held weakly.
 */
class AdsLoaderWrapper(
    context: Context,
    val player: WeakReference<PlayerFacade>,
    val playbackVM: PlaybackVM
) : Plugin(Options(playbackVM.playbackInfo?.extras), context) {

    init {
        player.get()?.let { adapter = PlayerAdapter(it, false) }
    }

    /**
     * Listens to the HLS media source's load events.
     */
    inner class AdEventListener : MediaSourceEventListener
}
