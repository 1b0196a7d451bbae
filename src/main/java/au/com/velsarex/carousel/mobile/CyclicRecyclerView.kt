package au.com.velsarex.carousel.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import app.carousel.internal.CyclicAdapter
import app.ui.content.AspectRatio
import app.device2.DeviceHelper
import app.eldalor.DimensionProvider
import androidx.core.content.res.ResourcesCompat as ResourceHelper
import app.util.TypedArrayHelper
import kotlin.math.roundToInt

/**
 * Recycler View which allows the implementation of Infinite Scroll. This view should only be used with
 * [CyclicAdapter] only!
 */
open class CyclicRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Overwritten from the Carousel_mode style attribute on every scrollToTile call, so a value
     * set directly only lasts until the next call.
     */
    var carouselMode: Boolean = false

    // We'll use this to space the cards up
    private val itemSpacing: Int = DimensionProvider.getDimensionPixelSize(context, R.dimen.spacing_s)

    fun scrollToTile(carouselIndex: Int, carouselItemCount: Int, tileVariant: AspectRatio, centered: Boolean) {
        context.obtainStyledAttributes(null, R.styleable.Carousel_mode).run {
            carouselMode = TypedArrayHelper.readBoolean(this, 0)
            recycle()
            val numberOfVisibleTiles = this@CyclicRecyclerView.resources.run {
                when (tileVariant) {
                    AspectRatio.TALL -> ResourceHelper.getFloat(this, R.dimen.carousel_visible_tiles_variant_tall)
                    else -> ResourceHelper.getFloat(this, R.dimen.carousel_visible_tiles_variant_wide)
                }
            }
            // If we're in carousel mode and either we have an item count that overlaps the number of visible cells,
            // or the tile should be scrolled to without an offset, jump to the matching position near the middle
            // of the adapter's position range so the list can be scrolled both ways.
            if (carouselMode && carouselItemCount > 0 && (carouselItemCount > numberOfVisibleTiles || centered)) {
                // Rounds down to a multiple of carouselItemCount, so adding carouselIndex lands on
                // that same index of the data. Example with 4 items: 1073741823 / 4 = 268435455,
                // times 4 = 1073741820, and index 2 gives position 1073741822. carouselItemCount
                // must be non-zero on this path because it is the divisor.
                val centerRepetitionPosition = (1073741823 / carouselItemCount) * carouselItemCount
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    centerRepetitionPosition + carouselIndex,
                    if (centered) 0 else itemSpacing
                )
                // Padding is cleared in carousel mode; the other branch instead pads both sides by
                // itemSpacing.
                setPadding(0, 0, 0, 0)
            } else {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    carouselIndex,
                    itemSpacing
                )
                setPadding(itemSpacing, 0, itemSpacing, 0)
            }
        }
    }

    final override fun computeHorizontalScrollExtent(): Int {
        (layoutManager as? LinearLayoutManager)?.run {
            if (itemCount != 0) {
                val firstVisibleItemPos: Int = findFirstVisibleItemPosition()
                val firstVisibleItemView: View? = findViewByPosition(firstVisibleItemPos)
                val lastVisibleItemPos: Int = findLastVisibleItemPosition()
                val lastVisibleItemView: View? = findViewByPosition(lastVisibleItemPos)
                if (firstVisibleItemView != null && lastVisibleItemView != null) {
                    // This returns the visible distance (i.e. the RecyclerView's width) or the distance spanned
                    // by the visible items, whichever is smaller.
                    // Note this only works if item decorations do not affect bounds
                    val visibleWidth = lastVisibleItemView.right - firstVisibleItemView.left
                    // Example: a width of 280 and items spanning 300 px give an extent of 280.
                    val scrollExtent = Math.min(this@CyclicRecyclerView.width, visibleWidth)
                    return scrollExtent
                }
            }
        }
        // A missing LinearLayoutManager, no items or no laid-out visible views all yield 0 for
        // extent, offset and range.
        return 0
    }

    final override fun computeHorizontalScrollOffset(): Int {
        (layoutManager as? LinearLayoutManager)?.run {
            if (itemCount != 0) {
                val firstVisibleItemPos: Int = findFirstVisibleItemPosition()
                val firstVisibleItemView: View? = findViewByPosition(firstVisibleItemPos)
                val lastVisibleItemPos: Int = findLastVisibleItemPosition()
                val lastVisibleItemView: View? = findViewByPosition(lastVisibleItemPos)
                if (firstVisibleItemView != null && lastVisibleItemView != null) {
                    val visiblePosSpread = Math.min(firstVisibleItemPos, lastVisibleItemPos)
                    // Clamps to 0 so a NO_POSITION of -1 can never make the modulo below negative.
                    val visiblePosEnd = Math.max(0, visiblePosSpread)
                    // For the sake of accuracy, this should only count the number of positions proportional
                    // to our data source instead of equivalents within the items that we have rendered
                    // (we could just be at the 43rd pass of the underlying source for a 2-tile set)
                    val distanceFromStart = visiblePosEnd % actualItemCount
                    // How far the first visible item has moved past the left padding
                    val viewport = this@CyclicRecyclerView.paddingLeft - firstVisibleItemView.left
                    // Rough average number of pixels a position occupies
                    val pxRatio =
                        Math.abs(lastVisibleItemView.right - firstVisibleItemView.left).toFloat() /
                            (Math.abs(firstVisibleItemPos - lastVisibleItemPos) + 1)
                    // Example: first visible 12, last 14, spanning 300 px gives 100 px per
                    // position; with 5 data items 12 % 5 = 2, and a first view left of -40 with no
                    // padding adds 40, so the offset is 2 * 100 + 40 = 240.
                    val scrollOffset = (distanceFromStart * pxRatio + viewport).roundToInt()
                    return scrollOffset
                }
            }
        }
        return 0
    }

    final override fun computeHorizontalScrollRange(): Int {
        (layoutManager as? LinearLayoutManager)?.run {
            if (itemCount != 0) {
                val firstVisibleItemPos: Int = findFirstVisibleItemPosition()
                val firstVisibleItemView: View? = findViewByPosition(firstVisibleItemPos)
                val lastVisibleItemPos: Int = findLastVisibleItemPosition()
                val lastVisibleItemView: View? = findViewByPosition(lastVisibleItemPos)
                if (firstVisibleItemView != null && lastVisibleItemView != null) {
                    // For the sake of accuracy, this should only count the number of positions proportional
                    // to our data source instead of equivalents within the items that we have rendered
                    // (we could just be at the 43rd pass of the underlying source for a 2-tile set)
                    val visibleWidth = lastVisibleItemView.right - firstVisibleItemView.left
                    // This calculates a rough average number of pixels a position occupies within this data set.
                    val pxRatio = visibleWidth.toFloat() / (Math.abs(firstVisibleItemPos - lastVisibleItemPos) + 1)
                    // Covers one pass of the wrapped data rather than the repeated adapter
                    // positions; with 100 px per position and 5 items it is 500, on the same scale
                    // as the offset.
                    val extent = (pxRatio * actualItemCount).roundToInt()
                    return extent
                }
            }
        }
        return 0
    }

    /**
     * 0 when the adapter is not a CyclicAdapter or has no wrapped adapter.
     */
    val actualItemCount: Int
        get() = (adapter as? CyclicAdapter)?.wrappedAdapter?.itemCount ?: 0

    /** @suppress */
    final override fun hasOverlappingRendering(): Boolean {
        // Returning false on TV lets the framework apply alpha to this view without an offscreen
        // layer.
        return !DeviceHelper.isTv(context)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // null is accepted so the adapter can be detached; any other non-cyclic adapter throws
        // outside edit mode.
        if (isInEditMode || adapter == null || adapter is CyclicAdapter) {
            super.setAdapter(adapter)
        } else {
            throw IllegalStateException(
                "${javaClass.simpleName} only works with a CyclicAdapter, current adapter is " +
                    "${adapter.javaClass.name}}"
            )
        }
    }

    override fun getAdapter(): CyclicAdapter? = super.getAdapter() as CyclicAdapter?
}
