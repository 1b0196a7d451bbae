/*
 * A one-shot layout listener. On the first layout change after it is added, it removes itself and
 * scrolls the fragment's carousel to the UiModel's scrollToContentIndex.
 */
package app.channeldetail

import android.view.View
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM

internal class ScrollToPositionListener(
    private val fragment: ChannelDetailFragment,
    private val state: ChannelDetailVM.UiModel
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layouts do not scroll the list again.
        view.removeOnLayoutChangeListener(this)
        fragment.carouselRecyclerView.scrollToPosition(state.scrollToContentIndex)
    }
}
