package app.layoutselector

import android.content.Context
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import au.com.velsarex.flash.R

/**
 * Passes every default except the ratio, which is null. Each id gets width and height 0, no
 * margins and alpha 1.
 */
fun ConstraintSet.clearConstraints(
    ids: ArrayList<Int>
) = ids.forEach {
    applyConstraintSet(
        id = it,
        dimensionRatio = null
    )
}

/**
 * Throws NoSuchElementException when the list is too short, like first() on an empty list.
 */
val <T : Any> ArrayList<T>.secondId: T get() = getOrNull(1) ?: throw NoSuchElementException("Second element not found")
val <T : Any> ArrayList<T>.thirdId: T get() = getOrNull(2) ?: throw NoSuchElementException("Third element not found")
val <T : Any> ArrayList<T>.fourthId: T get() = getOrNull(3) ?: throw NoSuchElementException("Fourth element not found")

/**
 * Every call sets every property, so any argument left out reverts to its default.
 */
fun ConstraintSet.applyConstraintSet(
    @IdRes id: Int,
    width: Int = 0,
    height: Int = 0,
    bottomMargin: Int = 0,
    endMargin: Int = 0,
    elevation: Float = 0.0F,
    dimensionRatio: String? = "H,16:9",
    bias: Float = 0.5F,
    chainStyle: Int = ConstraintSet.CHAIN_SPREAD,
    alpha: Float = 1.0F
) {
    constrainWidth(id, width)
    constrainHeight(id, height)
    setMargin(id, ConstraintSet.BOTTOM, bottomMargin)
    setMargin(id, ConstraintSet.END, endMargin)
    getConstraint(id).transform.elevation = elevation
    getConstraint(id).transform.applyElevation = true
    setDimensionRatio(id, dimensionRatio)
    getConstraint(id).layout.verticalBias = bias
    getConstraint(id).layout.horizontalBias = bias
    getConstraint(id).layout.verticalChainStyle = chainStyle
    getConstraint(id).layout.horizontalChainStyle = chainStyle
    getConstraint(id).layout.widthPercent = alpha
}

/**
 * getDimensionPixelSize rounds to whole pixels; a non-zero dimension gives at least 1.
 */
fun Context.getBorderStrokeWidth() = resources.getDimensionPixelSize(R.dimen.border_stroke_width)
