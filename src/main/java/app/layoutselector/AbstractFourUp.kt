package app.layoutselector

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import app.eldalor.DisplayUtils
import au.com.velsarex.flash.R
import kotlin.math.roundToInt

@Suppress("LongMethod")
abstract class AbstractFourUp : LayoutTypeBase() {
    @DrawableRes override val iconRes = R.drawable.ic_split_view_4up

    /**
     * One large view on the left sits beside three stacked views on the right. The three right
     * heights plus two borders equal the left height.
     */
    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        containerWidth: Int,
        maxBottomHeight: Int
    ): ConstraintSet {
        val borderStrokeWidth = context.getBorderStrokeWidth()

        // First ensure maximum height
        var height = ((containerWidth * 9 - 41 * borderStrokeWidth) / 64.0F).roundToInt()
        var width: Int

        // The left width is three right heights plus two borders, taken at 16:9. For example, (3 *
        // 267 + 8) * 16 / 9 = 1438.2, which rounds to 1438.
        width = ((height * 3 + 2 * borderStrokeWidth) * 16 / 9.0F).roundToInt()

        // The first container's height is limited by the available bottom height
        val firstHeight = with(width * 9F / 16F) {
            val maxFit = roundToInt()
            when {
                // When the left view would be taller than maxBottomHeight, it takes exactly that
                // height. The right heights are then recomputed so that three tiles and two
                // borders still fill it. For example, (700 - 8) / 3 = 230.7, which rounds to 231.
                maxFit > maxBottomHeight -> {
                    width = DisplayUtils.scaleTo16x9(maxBottomHeight)
                    height = ((maxBottomHeight - 2 * borderStrokeWidth) / 3.0F).roundToInt()
                    maxBottomHeight
                }
                else -> maxFit
            }
        }

        val width1 = DisplayUtils.scaleTo16x9(height)
        val height1 = height

        // First view
        constraints.connect(
            containerIds.first(),
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP
        )
        constraints.connect(
            containerIds.first(),
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM
        )
        constraints.connect(containerIds.first(), ConstraintSet.START, 0, ConstraintSet.START)
        constraints.connect(
            containerIds.first(),
            ConstraintSet.END,
            containerIds.secondId, ConstraintSet.START
        )

        // Unlike the default, dimensionRatio is null on all four views here, so no H,16:9 ratio is
        // set.
        constraints.applyConstraintSet(
            id = containerIds.first(),
            width = width,
            height = firstHeight,
            dimensionRatio = null,
            endMargin = Math.min(containerWidth - width - width1, borderStrokeWidth),
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // Second view
        constraints.connect(containerIds.secondId, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraints.connect(
            containerIds.secondId,
            ConstraintSet.BOTTOM,
            containerIds.thirdId,
            ConstraintSet.TOP
        )
        constraints.connect(
            containerIds.secondId,
            ConstraintSet.START,
            containerIds.first(),
            ConstraintSet.END
        )
        constraints.connect(containerIds.secondId, ConstraintSet.END, 0, ConstraintSet.END)
        constraints.applyConstraintSet(
            id = containerIds.secondId,
            width = width1,
            height = height1,
            dimensionRatio = null,
            bottomMargin = borderStrokeWidth,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // Third view
        constraints.connect(
            containerIds.thirdId,
            ConstraintSet.TOP,
            containerIds.secondId,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            containerIds.thirdId,
            ConstraintSet.BOTTOM,
            containerIds.fourthId,
            ConstraintSet.TOP
        )
        // The third and fourth views share the second view's start and end, so the right column
        // stays aligned.
        constraints.connect(
            containerIds.thirdId,
            ConstraintSet.START,
            containerIds.secondId,
            ConstraintSet.START
        )
        constraints.connect(
            containerIds.thirdId,
            ConstraintSet.END,
            containerIds.secondId,
            ConstraintSet.END
        )

        constraints.applyConstraintSet(
            id = containerIds.thirdId,
            width = width1,
            height = height1,
            dimensionRatio = null,
            bottomMargin = borderStrokeWidth,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // Fourth view
        constraints.connect(
            containerIds.fourthId,
            ConstraintSet.TOP,
            containerIds.thirdId,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            containerIds.fourthId,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            containerIds.fourthId,
            ConstraintSet.START,
            containerIds.secondId,
            ConstraintSet.START
        )
        constraints.connect(
            containerIds.fourthId,
            ConstraintSet.END,
            containerIds.secondId,
            ConstraintSet.END
        )

        // First container should be centered vertically around parent
        constraints.applyConstraintSet(
            id = containerIds.fourthId,
            width = width1,
            height = height1,
            dimensionRatio = null,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        return constraints
    }
}
