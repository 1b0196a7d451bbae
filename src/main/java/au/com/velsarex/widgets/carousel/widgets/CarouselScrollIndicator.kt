/*
 * A thin bar that shows how far a horizontal RecyclerView is scrolled. updateIndicator reads the
 * list's scroll offset and range and sizes a thumb to one item's share of the bar, and onDraw
 * paints it, wrapping any part past the right edge to the left side. recyclerView must be set
 * before updateIndicator is called. The bar starts hidden, is shown on each update and, while
 * shouldFadeOut is true, fades out again.
 */
package au.com.velsarex.widgets.carousel.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.carousel.CyclicRecyclerView
import o.i.d.a
import kotlin.math.min

class CarouselScrollIndicator @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet, 0) {

    private val paint = Paint()
    var shouldFadeOut = false
    var recyclerView: RecyclerView? = null
    private var thumbWidth: Float = 0.0f
    private var thumbOffset: Float = 0.0f
    private var fadeAnimator: ViewPropertyAnimator? = null

    init {
        paint.color = a.c.a(context, R.color.carousel_scroll_indicator)
        // Fading is on by default even though the field starts as false.
        shouldFadeOut = true

        setBackgroundResource(R.color.carousel_scroll_indicator_background)
        // Hidden until the first updateIndicator call.
        alpha = 0.0f
        visibility = INVISIBLE
    }

    /**
     * Updates the offset and width of an internal indicator thumb rectangle from the horizontal
     * scroll state of the attached [RecyclerView], cyclic or otherwise.
     *
     * NOTE: For a [CyclicRecyclerView] the thumb width is based on its actual item count
     * (see [CyclicRecyclerView.getActualItemCount] for more info).
     */
    fun updateIndicator() {
        val recyclerView = recyclerView ?: throw IllegalStateException("Trying to " +
                "measure indicator on null RecyclerView, call attachRecyclerView first")

        val offset = recyclerView.computeHorizontalScrollOffset()
        val range = recyclerView.computeHorizontalScrollRange()
        // A zero range means there is nothing to scroll; returning avoids dividing by zero and
        // keeps the previous thumb.
        if (range == 0) return

        // Scales the offset to the bar: offset 300 of range 1200 on a 400 px bar puts the thumb at
        // 100 px.
        thumbOffset = offset / range.toFloat() * width

        // A null adapter falls back to 1, which makes the thumb span the whole bar.
        val actualItemCount = (recyclerView as? CyclicRecyclerView)?.actualItemCount
                ?: recyclerView.adapter?.itemCount ?: 1

        // For example, a 400 px bar with 4 items gives a 100 px thumb.
        thumbWidth = width / actualItemCount.toFloat()

        alpha = 1.0f
        visibility = View.VISIBLE
        invalidate()

        if (shouldFadeOut) {
            fadeAnimator?.cancel()
            // Cancelling the previous fade means each update restarts the 500 ms wait before the
            // 200 ms fade.
            fadeAnimator = animate().alpha(0F).setDuration(200).setStartDelay(500).apply { start() }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        canvas.run {
            // Clamped to the right edge; the part past it is drawn below.
            drawRect(thumbOffset, 0.0f, min(thumbOffset + thumbWidth, width.toFloat()), height.toFloat(), paint)
            // For example, a thumb at 350 px, 100 px wide on a 400 px bar overflows by 50 and also
            // fills 0 to 50 px.
            val overflow = thumbOffset + thumbWidth - width
            if (overflow > 0.0) {
                drawRect(0.0f, 0.0f, overflow, height.toFloat(), paint)
            }
        }
    }
}
