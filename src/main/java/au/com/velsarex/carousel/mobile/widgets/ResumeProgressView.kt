/*
 * Draws a horizontal progress bar. A full background rectangle is drawn in bgColor, then a
 * foreground rectangle whose width is percentage of the canvas width. The foreground starts at the
 * left, or at the right for Gravity.END. Each property setter invalidates, so any change redraws
 * on the next frame.
 */
package au.com.velsarex.carousel.mobile.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import kotlin.jvm.JvmOverloads
import app.carousel.internal.CarouselStyleables

internal class ResumeProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet, 0) {
    /**
     * A single Paint is reused for both shapes; its colour is set again before each rectangle.
     */
    private val paint: Paint by lazy {
        Paint()
    }

    var percentage = 0
        set(value) {
            field = value
            invalidate()
        }
    var gravity = Gravity.START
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
        val styledAttributes = context.obtainStyledAttributes(
            attributeSet,
            CarouselStyleables.ResumeProgressView,
            0,
            0
        )

        // attribute indices: 0 background, 1 foreground, 2 percentage, 3 gravity
        bgColor =
            styledAttributes.getColor(0, bgColor)
        fgColor =
            styledAttributes.getColor(1, fgColor)
        // Gravity is read as a raw integer; only a value equal to Gravity.END changes the drawing,
        // and any other value fills from the left.
        gravity =
            styledAttributes.getInt(3, gravity)
        percentage =
            styledAttributes.getInt(2, 0)

        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        // draw background
        bgColor.let {
            paint.color = it
            canvas.drawRect(0f, 0f, width, height, paint)
        }

        // draw progress
        if (percentage in 0..100) {
            val calculatedSize = canvas.getWidth().toFloat() * (this.percentage / 100f)
            var pointFrom = 0
            var pointTo = calculatedSize.toInt()
            // For example, a width of 200 at 30 percent gives 60 px, drawn over 0..60, or over
            // 140..200 for END.
            if (gravity == Gravity.END) {
                pointTo = canvas.width
                pointFrom = canvas.width - calculatedSize.toInt()
            }

            fgColor.let {
                paint.color = it
                canvas.drawRect(
                    pointFrom.toFloat(),
                    0f,
                    pointTo.toFloat(),
                    height,
                    paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST, and the suggested minimum
        // when the spec is UNSPECIFIED.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }
}
