package app.layoutselector

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import app.eldalor.DisplayUtils
import au.com.velsarex.flash.R
import kotlin.math.roundToInt

abstract class AbstractTwoUp : LayoutTypeBase() {

    @DrawableRes
    override val iconRes = R.drawable.ic_split_view_2up
    /**
     * Needs at least two ids: first() and secondId throw NoSuchElementException on shorter lists.
     */
    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        containerWidth: Int,
        maxBottomHeight: Int
    ) = constraints.run {
        // Sized from the display width, not containerWidth. For example, 1080px gives a height of
        // round(607.5) = 608.
        val width = context.resources.displayMetrics.widthPixels
        val height = (width * 9F / 16F).roundToInt()

        // Two-up specifics
        // First view
        connect(
            containerIds.first(),
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP
        )
        // The first view's bottom and the second view's top point at each other, forming a
        // vertical chain. No chainStyle is passed, so the default CHAIN_SPREAD applies.
        connect(
            containerIds.first(),
            ConstraintSet.BOTTOM,
            containerIds.secondId,
            ConstraintSet.TOP
        )
        connect(containerIds.first(), ConstraintSet.START, 0, ConstraintSet.START)
        connect(containerIds.first(), ConstraintSet.END, 0, ConstraintSet.END)

        // Only the first view gets elevation; the second keeps the default 0.
        applyConstraintSet(
            id = containerIds.first(),
            width = width,
            height = height,
            elevation = DisplayUtils.getElevationPx(context)
        )

        // Second view
        connect(
            containerIds.secondId,
            ConstraintSet.TOP,
            containerIds.first(),
            ConstraintSet.BOTTOM
        )
        connect(
            containerIds.secondId,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM
        )
        connect(containerIds.secondId, ConstraintSet.START, 0, ConstraintSet.START)
        connect(containerIds.secondId, ConstraintSet.END, 0, ConstraintSet.END)

        // Both containers should be centered vertically around parent
        applyConstraintSet(
            id = containerIds.secondId,
            width = width,
            height = height
        )

        this
    }
}
