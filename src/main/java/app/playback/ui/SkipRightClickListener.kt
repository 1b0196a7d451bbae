/*
 * On click, seeks the bound controller to the marker's end time and hides the right skip button;
 * no seek happens while playerController is null.
 */
package app.playback.ui

import android.view.View
import android.view.View.GONE
import app.browse.model.MarkerModel

class SkipRightClickListener(
    private val controller: SkipIntroController,
    private val introMarker: MarkerModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        controller.run {
            playerController?.seekTo(introMarker.endTimeMs)
            playbackBinding.exoSkipIntroRight.visibility = GONE
        }
    }
}
