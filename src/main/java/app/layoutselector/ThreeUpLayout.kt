/*
 * Splits the parent into one large container at the start and two smaller ones stacked in a column
 * at the end. applyLayout first computes sizes from the width and the border spacing. If they
 * exceed the height, it shrinks them to fit. It then links the three containers with constraints
 * and returns the same ConstraintSet.
 */
package app.layoutselector

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import au.com.velsarex.flash.R
import app.eldalor.DisplayUtils.Helpers.scaleTo16x9
import kotlin.math.min
import kotlin.math.roundToInt

abstract class ThreeUpLayout : ContainerLayout() {

    override val iconRes = R.drawable.ic_split_view_3up

    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        width: Int,
        height: Int
    ): ConstraintSet {

        val borderStrokeWidth = context.borderStrokeWidth

        // Size of the two stacked side containers, derived from the total width and the border spacing;
        // the large container spans both of them plus one border.
        var thinWidth = ((width * 9 - 25 * borderStrokeWidth) / 48f).roundToInt()
        // The thin and thick values are vertical extents, and two thin ones plus one border stack
        // to the thick one. Width 1920 and border 8 give thin 356 (17080 / 48, rounded) and thick
        // 356 + 8 + 356 = 720.
        var thickWidth = thinWidth + borderStrokeWidth + thinWidth
        var thickHeight = scaleTo16x9(thickWidth)
        var thinHeight = scaleTo16x9(thinWidth)

        // If the large container would be taller than the parent, it takes the full height and the
        // two thin ones split what is left around one border. Height 600 with border 8 gives 296
        // each.
        if (thickWidth > height) {
            thickWidth = height
            thickHeight = scaleTo16x9(thickWidth)
            thinWidth = ((height - borderStrokeWidth) / 2f).roundToInt()
            thinHeight = scaleTo16x9(thinWidth)
        }

        constraints.connect(containerIds.first(), ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
        constraints.connect(containerIds.first(), ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        constraints.connect(containerIds.first(), ConstraintSet.START, PARENT_ID, ConstraintSet.START)
        // The first ends at the second's start while the second starts at the first's end, which
        // chains the two horizontally across the parent.
        constraints.connect(containerIds.first(), ConstraintSet.END, containerIds.secondId, ConstraintSet.START)

        // The Height values from scaleTo16x9 are passed as widths and the Width values as heights.
        // Bottom spacing is the horizontal space left after both columns, capped at one border.
        constraints.applyConstraintSet(
            containerIds.first(),
            width = thickHeight,
            height = thickWidth,
            bottomSpacing = min(width - thickHeight - thinHeight, borderStrokeWidth)
        )

        constraints.connect(containerIds.secondId, ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
        // The second and third containers point at each other from top to bottom, chaining them
        // vertically between the parent's top and bottom.
        constraints.connect(containerIds.secondId, ConstraintSet.BOTTOM, containerIds.thirdId, ConstraintSet.TOP)
        constraints.connect(containerIds.secondId, ConstraintSet.START, containerIds.first(), ConstraintSet.END)
        constraints.connect(containerIds.secondId, ConstraintSet.END, PARENT_ID, ConstraintSet.END)

        constraints.applyConstraintSet(
            containerIds.secondId,
            width = thinHeight,
            height = thinWidth,
            topSpacing = borderStrokeWidth
        )


        constraints.connect(containerIds.thirdId, ConstraintSet.TOP, containerIds.secondId, ConstraintSet.BOTTOM)
        constraints.connect(containerIds.thirdId, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        // Matching the second's start and end keeps the third in the same column.
        constraints.connect(containerIds.thirdId, ConstraintSet.START, containerIds.secondId, ConstraintSet.START)
        constraints.connect(containerIds.thirdId, ConstraintSet.END, containerIds.secondId, ConstraintSet.END)

        constraints.applyConstraintSet(
            containerIds.thirdId,
            width = thinHeight,
            height = thinWidth
        )

        return constraints
    }
}
