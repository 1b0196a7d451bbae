/*
 * Holds the shared state for seek-bar thumbnail previews: time bar, config, device capabilities, a
 * controller assigned later by the playback handler, a lazily built BIF loader and popup, and the
 * scrub listener that reads all of these back.
 */
package app.playback.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.ui.DefaultTimeBar
import app.bif.BifDecoder
import app.bif.BifLoader
import app.playerconfig.BifViewConfig
import app.player.playback2.PlaybackController
import au.com.velsarex.flash.R
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import device.DeviceCapabilities
import thumbnail.ThumbnailPopup

class ThumbPreview(
    val context: Context,
    val timeBar: DefaultTimeBar?,
    pluginFlags: PlaybackVM,
    var bifViewConfig: BifViewConfig
) {
    var controller: PlaybackController? = null
    /**
     * The PlaybackVM passed in is kept only through its DeviceCapabilities type.
     */
    val pluginFlags: DeviceCapabilities = pluginFlags
    val bifLoader by lazy {
        BifLoader(
            context = context,
            bifParser = BifDecoder()
        )
    }
    val thumbPopup: ThumbnailPopup by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_thumb, null)
        val width = context.resources.getDimensionPixelSize(R.dimen.thumb_w)
        // Popup height stacks thumbnail, arrow and small spacing, while width is the thumbnail
        // width alone.
        val height = context.resources.run {
            getDimensionPixelSize(R.dimen.thumb_h) +
                getDimensionPixelSize(R.dimen.popup_arrow_height) +
                getDimensionPixelSize(R.dimen.spacing_s)
        }
        ThumbnailPopup(view, width, height).apply {
            elevation = context.resources.getDimension(R.dimen.popup_elevation)
            animationStyle = R.style.PopupWindowAnimation
            setBackgroundDrawable(null)
        }
    }
    /**
     * Built eagerly with this instance; the lazy loader and popup are created only when the
     * listener first reaches them.
     */
    val listener = TimeBarListener(this)
}
