/*
 * Draws a horizontal progress bar: a background rectangle filling the view, with a foreground bar
 * covering percentage of the width. Colours, gravity and the starting percentage come from XML
 * attributes, and every setter invalidates so changes are redrawn.
 */
package au.com.velsarex.player.common.playback.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import au.com.velsarex.flash.R
import androidx.core.content.ContextCompat
import app.playback4.ProgressStyleable

class VideoProgressView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var bgColor = ContextCompat.getColor(context, R.color.player_bg)
        set(value) {
            field = value
            invalidate()
        }

    private var fgColor = ContextCompat.getColor(context, R.color.brand)
        set(value) {
            field = value
            invalidate()
        }

    private var gravity = Gravity.START
        set(value) {
            field = value
            invalidate()
        }

    private var percentage = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    init {
        val styleable = ProgressStyleable.progressStyleable
        // Attributes are read by positions 0 to 3, so this order must match the styleable array,
        // and the TypedArray is recycled once read.
        val attrs = context.obtainStyledAttributes(attributeSet, styleable, 0, 0)
        bgColor = attrs.getColor(0, bgColor)
        fgColor = attrs.getColor(1, fgColor)
        gravity = attrs.getInt(2, gravity)
        percentage = attrs.getInt(3, percentage)
        attrs.recycle()
    }

    /**
     * The foreground stays white after this, and nothing in this class sets it back.
     */
    fun setProgressHighlight(progress: Int) {
        percentage = progress
        fgColor = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = bgColor
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)

        // Values outside 0 to 100 draw only the background. With percentage 25 and width 400,
        // right is 100, and END gravity shifts the bar to span 300 to 400. Any gravity other than
        // END fills from the left.
        if (percentage in 0..100) {
            var left = 0
            var right = (percentage / 100f * canvas.width).toInt()
            if (gravity == Gravity.END) {
                left = canvas.width - right
                right = canvas.width
            }

            paint.color = fgColor
            canvas.drawRect(left.toFloat(), 0f, right.toFloat(), canvas.height.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST, so the view fills the space
        // it is offered.
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

}
