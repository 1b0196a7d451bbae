/*
 * Shows a CyclicListAdapter's list as an endless horizontal strip while scrolling and scrollbar
 * values follow the real list size. scrollToCyclicPosition starts from the middle of the adapter's
 * cyclic count. The three scroll computations take the width of the visible views and scale it by
 * actualItemCount instead of the cyclic count. Every member reads the adapter through a casting
 * getter, so an adapter of this type must be set first.
 */
package au.com.velsarex.widgets.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class CyclicRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val actualItemCount: Int
        get() = cyclicAdapter.currentList.size

    val cyclicAdapter: CyclicListAdapter<*, *>
        get() = adapter as CyclicListAdapter<*, *>

    fun scrollToCyclicPosition(position: Int) {
        // Rounds the middle of the cyclic range down to a multiple of the real count, then adds
        // position. With a cyclic count of 1000 and 3 items: middle 500, offset 2, so position 1
        // becomes 499. With no items, position is used unchanged.
        val actualPosition = if (actualItemCount > 0) {
            val middle = cyclicAdapter.cyclicItemCount() / 2
            val offset = middle % actualItemCount
            
            middle - offset + position
        } else {
            position
        }

        super.scrollToPosition(actualPosition)
    }

    /**
     * Returning false on phones lets the framework apply alpha without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = !context.isPhone

    override fun setAdapter(adapter: Adapter<*>?) {
        // Null adapters, and any adapter in the layout editor, pass.
        if (!isInEditMode && adapter != null && adapter !is CyclicListAdapter<*, *>) {
            throw IllegalStateException(
                "${this::class.java.simpleName} only works with a CyclicListAdapter, " +
                    "current adapter is ${adapter::class.java.name}}"
            )
        }
        super.setAdapter(adapter)
    }

    // Scroll values are based on the actual item count rather than the cyclic one.
    override fun computeHorizontalScrollExtent(): Int {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return 0

        if (layoutManager.B() == 0) {
            return 0
        }

        // Dependent on visible child views.
        val childLeft = layoutManager.s1()
        val childRight = layoutManager.u1()

        // Spans from the left edge of the view for childLeft to the right edge of the view for
        // childRight, capped at this view's width, and returns 0 if either view is absent.
        return layoutManager.w(childLeft)?.let { childLeftView ->
            layoutManager.w(childRight)?.let { childRightView ->
                val childWidth = childRightView.right - childLeftView.left
                return min(width, childWidth)
            }
        } ?: return 0
    }

    override fun computeHorizontalScrollOffset(): Int {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return 0

        if (layoutManager.B() == 0) {
            return 0
        }

        // Indices that can be used to calculate the offset with actual sizes
        val childLeft = layoutManager.s1()
        val childRight = layoutManager.u1()
        val firstChild = layoutManager.w(childLeft) ?: return 0
        val lastChild = layoutManager.w(childRight) ?: return 0
        
        // The sizes used for the offset computation are the ones used to compute the extent.
        val extent = abs(lastChild.right - firstChild.left)

        val minPosition = max(0, min(childLeft, childRight))

        // The offset is the leftmost index modulo the real count, times the average width, plus
        // how far the first view has moved past the padding. Indices 10 to 12 spanning 900px give
        // 300 each. With 4 items, 10 % 4 = 2 gives 600, and a first view at left -120 adds 120,
        // for 720.
        val visibleTabIndex = minPosition % actualItemCount
        val maxTabOffset = extent.toFloat() / (abs(childLeft - childRight) + 1)

        val distance = paddingLeft - firstChild.left

        val offsetValue = visibleTabIndex * maxTabOffset + distance

        return offsetValue.roundToInt()
    }

    override fun computeHorizontalScrollRange(): Int {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return 0

        if (layoutManager.B() == 0) {
            return 0
        }

        // Dependent on visible child views.
        val childLeft = layoutManager.s1()
        val childRight = layoutManager.u1()
        val firstChild = layoutManager.w(childLeft) ?: return 0
        val lastChild = layoutManager.w(childRight) ?: return 0
        
        // Average width times the real count: 900px over three indices with 4 items gives 300 × 4
        // = 1200, on the same scale as the offset.
        val indexesRange = abs(childLeft - childRight) + 1

        val realRevealedWidth = lastChild.right - firstChild.left

        // Range of the list as if it was not cycled.
        return ((realRevealedWidth.toFloat() / indexesRange) * actualItemCount).roundToInt()
    }
}
