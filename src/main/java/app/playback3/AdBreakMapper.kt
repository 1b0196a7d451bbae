/*
 * Serves as several single-method callbacks at once: an error mapper returning a fixed value, a
 * listener notifier, a color-info bundle reader that falls back to -1 for missing int keys, and a
 * static lookup from ad position codes to labels.
 */
package app.playback3

import android.os.Bundle
import callbacks.EventConsumer
import events.Notifier
import functions.Function6
import mediaformat.Bundleable
import mediaformat.ColorInfo

@Suppress("RedundantVisibilityModifier")
class AdBreakMapper : Function6, Bundleable.Creator, EventConsumer {
    override fun apply(p0: Any): Any {
        // A non-Throwable argument throws ClassCastException, and every throwable maps to the same
        // constant.
        p0 as Throwable
        return 10
    }

    override fun accept(p0: Any?) { (p0 as Notifier.Listener).onNotify() }

    companion object {
        @JvmStatic
        fun toPositionName(adPlaybackState: Int): String {
            // Codes outside 1..4 give the text "null": for example 2 gives "MID" and 7 gives
            // "null".
            return when (adPlaybackState) {
                1 -> "PRE"
                2 -> "MID"
                3 -> "POST"
                4 -> "UNKNOWN"
                else -> null.toString()
            }
        }
    }
    override fun fromBundle(bundle: Bundle): Bundleable = ColorInfo(
        bundle.getInt(ColorInfo.FIELD_COLOR_SPACE, -1),
        bundle.getInt(ColorInfo.FIELD_COLOR_RANGE, -1),
        bundle.getInt(ColorInfo.FIELD_COLOR_TRANSFER, -1),
        bundle.getByteArray(ColorInfo.FIELD_HDR_STATIC_INFO),
        bundle.getInt(ColorInfo.FIELD_LUMA_BITDEPTH, -1),
        bundle.getInt(ColorInfo.FIELD_CHROMA_BITDEPTH, -1)
    )
}
