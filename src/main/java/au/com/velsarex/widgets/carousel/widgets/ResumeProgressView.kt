/*
 * Draws a horizontal bar: the whole canvas is filled with bgColor, then a fgColor rectangle covers
 * percentage of the width. The bar grows from the left edge, or from the right edge when gravity
 * is Gravity.END. Each property setter stores its value and calls invalidate, so a change is
 * repainted on the next draw.
 */
package au.com.velsarex.widgets.carousel.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import carousel.library.ui.widget.support.StyleableAttrs
import carousel.library.ui.widget.support.view.PaintFactory

class ResumeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    /**
     * One Paint is built through PaintFactory on first use and reused on every draw; its color is
     * set again before each rectangle.
     */
    private val paintLazy = lazy(PaintFactory)
    private val paint: Paint by paintLazy

    var percentage: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var gravity: Int = Gravity.START
        set(value) {
            field = value
            invalidate()
        }

    var bgColor = Color.DKGRAY
        set(value) {
            field = value
            invalidate()
        }

    var fgColor = Color.BLUE
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Attributes are read by index in the StyleableAttrs array, and each assignment goes
        // through its setter.
        context.obtainStyledAttributes(attrs, StyleableAttrs.ResumeProgressView).apply {
            bgColor = getColor(0, bgColor)
            fgColor = getColor(1, fgColor)
            gravity = getInt(3, gravity)
            percentage = getInt(2, percentage)
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        paint.color = bgColor
        canvas.drawRect(0f, 0f, width, height, paint)
        // Values outside 0..100 leave only the background; for example, width 200 and percentage
        // 30 give x1 = 60, so the bar spans 0..60, or 140..200 with END.
        if (percentage in 0..100) {
            var x0 = 0
            var x1 = 0
            x1 = (canvas.width.toFloat() * (percentage / 100f)).toInt()
            if (gravity == Gravity.END) {
                x0 = canvas.width - x1
                x1 = canvas.width
            }
            paint.color = fgColor
            canvas.drawRect(x0.toFloat(), 0f, x1.toFloat(), canvas.height.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec size for EXACTLY or AT_MOST, and the suggested minimum when UNSPECIFIED.
        val w = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }
}
