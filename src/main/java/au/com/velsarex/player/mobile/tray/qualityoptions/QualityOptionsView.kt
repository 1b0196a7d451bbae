/*
 * Inflates the quality options layout and bundles its divider and the audio and video option views
 * into a binding that callers reach through the binding property.
 */
package au.com.velsarex.player.mobile.tray.qualityoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import au.com.velsarex.flash.R
import au.com.velsarex.player.mobile.tray.qualityoptions.audio.AudioOptionsView
import au.com.velsarex.player.mobile.tray.qualityoptions.video.VideoOptionsView
import binding.QualityOptionsBinding
import kotlin.jvm.JvmOverloads

/**
 * Container for audio and video options views.
 */
class QualityOptionsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet, 0) {
    /**
     * It is declared var, so callers can replace it; it is assigned once in init.
     */
    var binding: QualityOptionsBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quality_option, this, false)
        addView(view)

        // The divider is optional: a layout without it yields null rather than an exception.
        val divider: View? = view.findViewById(R.id.quality_options_divider)
        // Both option views are required; a missing one throws a NullPointerException naming its
        // resource ID.
        val audioOption: AudioOptionsView = view.findViewById<AudioOptionsView>(R.id.tray_content_audio_option_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tray_content_audio_option_view)
            )
        val videoOptions: VideoOptionsView = view.findViewById<VideoOptionsView>(R.id.tray_content_video_option_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tray_content_video_option_view)
            )

        binding = QualityOptionsBinding(divider, audioOption, videoOptions)
    }
}
