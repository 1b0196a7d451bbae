package app.layoutselector

import android.content.Context
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Base of the layouts that place containers with spacing around them (PiP, three up, barrier).
 */
abstract class ContainerLayout : LayoutTypeBase() {

    /**
     * The border between containers, in pixels.
     */
    val Context.borderStrokeWidth: Int
        get() = getBorderStrokeWidth()

    /**
     * Sizes the container (a 0 height follows the 16:9 ratio) and sets the spacing on its sides and
     * its elevation.
     */
    fun ConstraintSet.applyConstraintSet(
        @IdRes id: Int,
        width: Int = 0,
        height: Int = 0,
        sideSpacing: Int = 0,
        bottomSpacing: Int = 0,
        topSpacing: Int = 0,
        elevationDp: Float = 0.0F
    ) {
        constrainWidth(id, width)
        constrainHeight(id, height)
        setDimensionRatio(id, "H,16:9")
        setMargin(id, ConstraintSet.END, sideSpacing)
        setMargin(id, ConstraintSet.BOTTOM, bottomSpacing)
        setMargin(id, ConstraintSet.TOP, topSpacing)
        setElevation(id, elevationDp)
    }
}
