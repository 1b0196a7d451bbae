/*
 * Handles marker updates for the skip-intro buttons, reading the binding, view model and config
 * from SkipIntroController. A non-null marker takes effect only when a current video exists, is
 * not playback-supported and markers are enabled; otherwise both buttons are hidden. Each accepted
 * update installs new click listeners that carry that marker, so a click seeks to the end of the
 * marker that was shown last.
 */
package app.playback.ui

import android.util.TypedValue
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import app.browse.model.MarkerModel
import resource.Resource
import au.com.velsarex.flash.R

// Shows the skip intro buttons for the current marker, or hides both when there is none
class SkipIntroObserver(
    private val controller: SkipIntroController
) : Observer<Resource<MarkerModel?>> {

    override fun onChanged(value: Resource<MarkerModel?>) {
        controller.run {
            val introMarker = value.data
            // takeIf yields null when the video is missing or fails the check, and that sends
            // control to the hiding branch.
            if (introMarker != null &&
                viewModel.playbackModel?.currentVideo?.takeIf {
                    !it.isPlaybackSupported && markersViewConfig.enabled
                } != null
            ) {
                playbackBinding.exoSkipIntroLeft.text = introMarker.title
                playbackBinding.exoSkipIntroRight.text = introMarker.title

                // On screens with a density above 2, only the left button switches to the
                // textSize_s dimension, applied in pixels.
                if (context.resources.displayMetrics.density > 2) {
                    playbackBinding.exoSkipIntroLeft.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.textSize_s)
                    )
                }

                // An empty title hides the left button; this branch does not change the right
                // button's visibility.
                playbackBinding.exoSkipIntroLeft.visibility = if (introMarker.title.isNotEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }

                // Fresh listeners replace the earlier ones on every accepted update.
                playbackBinding.exoSkipIntroLeft.setOnClickListener(
                    SkipLeftClickListener(
                        this,
                        introMarker
                    )
                )
                playbackBinding.exoSkipIntroRight.setOnClickListener(
                    SkipRightClickListener(this, introMarker)
                )
            } else {
                playbackBinding.exoSkipIntroLeft.visibility = GONE
                playbackBinding.exoSkipIntroRight.visibility = GONE
            }
        }
    }
}
