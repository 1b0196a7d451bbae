package app.carousel2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.velsarex.carousel.mobile.CyclicRecyclerView

/**
 * Retrieve the item at the specified position from the adapter
 * if it's a [GaldeLixViewHolder], calculates its alpha value, and updates it
 *
 * @param parent The cyclic recyclerView associated with the hero carousel section.
 * @param holder The view holder associated with the hero carousel section.
 */
class CarouselLayoutListener(
    val parent: CyclicRecyclerView,
    val holder: HeroSectionVH,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so the alpha update runs once per registration.
        v.removeOnLayoutChangeListener(this)
        val firstPosition = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Covers up to three tiles from P0(); positions not holding a GaldeLixViewHolder are
        // skipped.
        for (position in firstPosition..firstPosition + 2) {
            (parent.findViewHolderForAdapterPosition(position) as? GaldeLixViewHolder)?.let {
                HeroSectionVH.updateItemAlpha(holder = holder, current = it)
            }
        }
    }
}
