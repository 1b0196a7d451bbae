package au.com.velsarex.carousel.mobile.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import app.carousel.internal.CyclicAdapter
import androidx.core.content.ContextCompat as ContextDrawableHelper
import app.theme.ThemeColor
import app.theme.ThemeResolver
import kotlin.math.min

/**
 * Cyclic scroll indicator used on sections that support horizontal scrolling.
 *
 * Thumb color is [ThemeColor.WHITE], background is [R.color.white_20].
 */
class CarouselScrollIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint()

    var recyclerView: RecyclerView? = null

    private var thumbOffset = 0f
    private var thumbWidth = 0f

    /**
     * Controls should indicator keep on screen after scrolling or gradually fade out.
     */
    var shouldFadeOut = true

    private var fadeAnimator: ViewPropertyAnimator? = null

    /**
     * Updates thumb according to currently active [recyclerView].
     * Invalidates so [onDraw] draws the thumb with the new size and offset.
     *
     * Makes indicator visible if it was hidden.
     * If [shouldFadeOut] is set, restarts the fade out animation.
     */
    fun updateThumb() {
        val recyclerView =
            checkNotNull(recyclerView) { "Trying to measure indicator on null RecyclerView, call attachRecyclerView first" }
        val width = recyclerView.computeHorizontalScrollRange()
        val offset = recyclerView.computeHorizontalScrollOffset()
        // A zero range (empty or unmeasured list) would divide by zero; the thumb keeps its
        // previous size and offset.
        if (width == 0) return
        // Scroll offset 500 of range 2000 on a 400px indicator puts the thumb at 100px.
        thumbOffset = offset.toFloat() / width * this.width
        // For a cyclic adapter, the wrapped adapter's count is used so the thumb matches the real
        // items; with no adapter, the thumb spans the full width.
        val itemCount =
            recyclerView.adapter?.let { if (it is CyclicAdapter) it.wrappedAdapter else it }?.itemCount ?: 1
        thumbWidth = this.width.toFloat() / itemCount

        alpha = 1f
        visibility = VISIBLE

        invalidate()

        if (shouldFadeOut) {
            // Cancelling the pending fade keeps the indicator visible until 500ms after the last
            // update.
            fadeAnimator?.cancel()
            fadeAnimator = animate().alpha(0f).setDuration(200).setStartDelay(500).also { it?.start() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return

        // Draw thumb
        canvas.drawRect(
            thumbOffset, 0f, min(thumbWidth + thumbOffset, canvas.width.toFloat()), canvas.height.toFloat(), paint
        )

        // Draw extra if offset overflows
        val endOffset = thumbOffset + thumbWidth - canvas.width
        // A thumb past the right edge wraps around: width 400, offset 350, thumb 100 draws 350–400
        // and then 0–50.
        if (endOffset > 0) {
            canvas.drawRect(0f, 0f, endOffset, canvas.height.toFloat(), paint)
        }
    }

    init {
        paint.color = ThemeResolver.resolveColor(context, ThemeColor.WHITE)
        background = ContextDrawableHelper.getDrawable(context, R.color.white_20)

        // Hidden until the first updateThumb call.
        alpha = 0f
        visibility = INVISIBLE
    }
}
