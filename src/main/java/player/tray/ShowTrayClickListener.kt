/*
 * On click, shows the owner's channels view and posts a 500 ms SlideOutRunnable on it, without
 * changing any playback state.
 */
package player.tray

import android.view.View

internal class ShowTrayClickListener(
    private val owner: MultiViewTrayFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.channelsView.let { view ->
            view.visibility = View.VISIBLE
            view.post(SlideOutRunnable(view, 500L))
        }
    }

}
