/*
 * Drives the thumbnail popup while the user scrubs: start shows it, each move repositions it or
 * shows it if hidden, and stop dismisses it. A popup appears only on tablets or in landscape, with
 * BIF previews enabled in config and a loaded BIF resource.
 */
package app.playback.ui

import android.view.ViewGroup
import androidx.media3.ui.TimeBar
import app.device2.isLandscape
import app.device2.isTablet

class TimeBarListener(private val preview: ThumbPreview) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        if ((preview.context.isTablet() || preview.context.isLandscape()) && preview.bifViewConfig.enabled && preview.bifLoader.resource != null) {
            preview.thumbPopup.showAtAnchor(
                anchor = preview.timeBar
                    ?: return,
                position = position,
                duration = preview.controller?.duration
                    ?: 0L,
                bifLoader = preview.bifLoader
            )
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // Cleared on every move, before any guard, so the popup's held subscriptions are dropped
        // even when no popup is shown.
        preview.thumbPopup.disposables.clear()
        if ((preview.context.isTablet() || preview.context.isLandscape()).not() ||
            preview.bifViewConfig.enabled.not()
        ) return
        if (preview.bifLoader.resource == null) return
        val anchor = preview.timeBar ?: return
        val thumbPopup = preview.thumbPopup
        // A missing controller gives a duration of 0.
        val duration = preview.controller?.duration ?: 0L
        if (thumbPopup.isShowing) {
            thumbPopup.updateThumb(position, preview.bifLoader)
            val width = thumbPopup.trackWidth
            // Only the y of the anchor's on-screen location feeds the position calculation.
            val (_, y) = IntArray(2).apply { anchor.getLocationOnScreen(this) }
            val (newX, newY, marginStart) = thumbPopup.calculatePosition(
                width,
                y,
                position,
                duration
            )
            // The arrow's start margin moves it to point at the scrub position within the popup.
            val positionParams = thumbPopup.arrowView.layoutParams as ViewGroup.MarginLayoutParams
            positionParams.marginStart = marginStart
            thumbPopup.arrowView.layoutParams = positionParams
            thumbPopup.update(newX, newY, -1, -1)
        } else {
            thumbPopup.showAtAnchor(
                anchor,
                position,
                duration = duration,
                bifLoader = preview.bifLoader
            )
        }
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // Dismissed on every stop, canceled or not.
        preview.thumbPopup.dismiss()
    }
}
