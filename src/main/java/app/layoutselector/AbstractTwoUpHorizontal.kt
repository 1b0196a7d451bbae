package app.layoutselector

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import app.eldalor.DisplayUtils
import au.com.velsarex.flash.R

@Suppress("LongMethod")
abstract class AbstractTwoUpHorizontal : LayoutTypeBase() {

    @DrawableRes override val iconRes = R.drawable.ic_split_view_2up_horizontal
    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        containerWidth: Int,
        maxBottomHeight: Int
    ): ConstraintSet {
        // Read once; it is both the gap between the two videos and the share taken off each half.
        val borderStrokeWidth = context.getBorderStrokeWidth()
        // For two-up horizontal we’re fitting two videos horizontally
        val singleVideoWidth = containerWidth / 2 - borderStrokeWidth / 2
        // maxFit is the height one video of singleVideoWidth would need, truncated. For example, a
        // 1920px container with a 4px border gives a width of 958 and a maxFit of 958 * 9 / 16 =
        // 538. When maxFit exceeds maxBottomHeight, the width comes from
        // scaleTo16x9(maxBottomHeight) instead.
        val width = with(singleVideoWidth * 9F / 16F) {
            val maxFit = toInt()
            when {
                maxFit > maxBottomHeight -> DisplayUtils.scaleTo16x9(maxBottomHeight)
                else -> singleVideoWidth
            }
        }
        // Integer division truncates, so a width of 958 gives a height of 538.
        val height = width * 9 / 16

        // Two-up specifics
        constraints.apply {
            // First view
            connect(containerIds.first(), ConstraintSet.TOP, 0, ConstraintSet.TOP)
            connect(
                containerIds.first(),
                ConstraintSet.BOTTOM,
                0,
                ConstraintSet.BOTTOM
            )
            connect(containerIds.first(), ConstraintSet.START, 0, ConstraintSet.START)
            // The first view ends on the second's start and the second starts on the first's end,
            // so the two form a packed horizontal chain.
            connect(containerIds.first(), ConstraintSet.END, containerIds.secondId, ConstraintSet.START)

            applyConstraintSet(
                id = containerIds.first(),
                width = width,
                height = height,
                // The border stroke as an end margin in the first Two Up separates the videos
                endMargin = borderStrokeWidth,
                elevation = DisplayUtils.getElevationPx(context),
                chainStyle = ConstraintSet.CHAIN_PACKED
            )

            // Second view
            connect(
                containerIds.secondId,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP
            )
            connect(
                containerIds.secondId,
                ConstraintSet.BOTTOM,
                0,
                ConstraintSet.BOTTOM
            )
            connect(containerIds.secondId, ConstraintSet.START, containerIds.first(), ConstraintSet.END)
            connect(containerIds.secondId, ConstraintSet.END, 0, ConstraintSet.END)

            // First container should be centered vertically around parent
            applyConstraintSet(
                id = containerIds.secondId,
                width = width,
                height = height,
                chainStyle = ConstraintSet.CHAIN_PACKED
            )
        }

        return constraints
    }
}
