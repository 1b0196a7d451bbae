package app.player.adapter

import android.content.Context
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.browse.model.YouboraModel
import app.player4.PlayerFacade
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import java.lang.ref.WeakReference

/**
 * The analytics plugin of one playback, with the playback's options (PlaybackVM.playbackInfo: its
 * bundle, the video's title, content id..., and the account's fields) and the player's adapter; the
 * player is held weakly.
 */
class AdsLoaderWrapper(
    context: Context,
    val player: WeakReference<PlayerFacade>,
    val playbackVM: PlaybackVM
) : Plugin(options(playbackVM.playbackInfo), context) {

    init {
        player.get()?.let { adapter = PlayerAdapter(it, false) }
    }

    /**
     * Listens to the HLS media source's load events.
     */
    inner class AdEventListener : MediaSourceEventListener

    companion object {
        /** The model's bundle with the account's fields the model carries beside it. */
        fun options(model: YouboraModel?) = Options(model?.extras).apply {
            if (model == null) return@apply
            accountCode = model.accountCode
            contentTransactionCode = model.contentTransactionCode
            contentCustomDimension1 = model.contentCustomDimension1
            appName = model.appName
            username = model.username
            userType = model.userType
            appReleaseVersion = model.appReleaseVersion
        }
    }
}
