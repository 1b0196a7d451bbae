/*
 * Offsets a negative top position with an equal downward translation, so the layout stays drawn at
 * the parent's top edge; outside translation and animate() calls are ignored.
 */
package au.com.velsarex.carousel.mobile.sections.hero

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.absoluteValue

/**
 * Translated negative [top] keeps view sticky when scrolled off screen.
 */
internal class StickyTopConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Animations started through animate() run on a detached View and leave this layout unchanged.
     */
    private val animationBlackHole: ViewPropertyAnimator by lazy { View(context).animate() }

    override fun animate(): ViewPropertyAnimator = animationBlackHole

    private fun setTranslation() {
        // For example, top -120 gives translationY 120, while top 40 is capped at 0 and gives 0.
        super.setTranslationY(top.coerceAtMost(0).absoluteValue.toFloat())
    }

    override fun setTranslationY(translationY: Float) {
        // The argument is ignored and the translation is recomputed from top.
        setTranslation()
    }

    override fun offsetTopAndBottom(offset: Int) {
        super.offsetTopAndBottom(offset)
        setTranslation()
    }
}
