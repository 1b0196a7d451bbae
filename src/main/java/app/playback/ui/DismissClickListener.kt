package app.playback.ui

import android.view.View

class DismissClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            playbackVm.miveVanPresenter.dismiss()
            // Undoes the margin that opening key moments set.
            setBottomMargin(0)
        }
    }
}
