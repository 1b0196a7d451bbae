/*
 * Lays out four containers as a two-by-two grid, placed start-top, end-top, start-bottom,
 * end-bottom in containerIds order. Each view is linked to its neighbours in both directions, so
 * the top and bottom pairs form horizontal chains and the start and end columns form vertical
 * chains. All chains are packed and centred by the default 0.5 bias. Width and height stay 0 with
 * the default "H,16:9" ratio, so each view stretches across its share and takes its height from
 * its width. Margins of one border width on the inner edges make the gaps.
 */
package app.layoutselector

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import au.com.velsarex.flash.R

@Suppress("LongMethod")
abstract class AbstractFourGrid : LayoutTypeBase() {
    @DrawableRes override val iconRes = R.drawable.ic_split_view_4grid
    /**
     * Needs at least four ids: first() throws on an empty list, and thirdId and fourthId throw
     * NoSuchElementException on shorter lists. Target id 0 is ConstraintSet.PARENT_ID.
     */
    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        containerWidth: Int,
        maxBottomHeight: Int
    ) = constraints.apply {

        // Start lines
        connect(containerIds.first(), ConstraintSet.TOP, 0, ConstraintSet.TOP)
        connect(containerIds.first(), ConstraintSet.START, 0, ConstraintSet.START)
        connect(
            containerIds.first(),
            ConstraintSet.BOTTOM,
            containerIds.thirdId, ConstraintSet.TOP
        )
        connect(
            containerIds.first(),
            ConstraintSet.END,
            containerIds.secondId,
            ConstraintSet.START
        )

        val borderStrokeWidth = context.getBorderStrokeWidth()
        // End and bottom margins of one border width separate this view from the second and third
        // views; edges that meet the parent get no margin.
        applyConstraintSet(
            id = containerIds.first(),
            endMargin = borderStrokeWidth,
            bottomMargin = borderStrokeWidth,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // End lines
        connect(containerIds.secondId, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        connect(containerIds.secondId, ConstraintSet.START, containerIds.first(), ConstraintSet.END)
        connect(
            containerIds.secondId,
            ConstraintSet.BOTTOM,
            containerIds.fourthId,
            ConstraintSet.TOP
        )
        connect(containerIds.secondId, ConstraintSet.END, 0, ConstraintSet.END)

        applyConstraintSet(
            id = containerIds.secondId,
            bottomMargin = borderStrokeWidth,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // Start row
        connect(
            containerIds.thirdId,
            ConstraintSet.TOP,
            containerIds.first(),
            ConstraintSet.BOTTOM
        )
        connect(containerIds.thirdId, ConstraintSet.START, 0, ConstraintSet.START)
        connect(
            containerIds.thirdId,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM
        )
        connect(
            containerIds.thirdId,
            ConstraintSet.END,
            containerIds.fourthId, ConstraintSet.START
        )

        applyConstraintSet(
            id = containerIds.thirdId,
            endMargin = borderStrokeWidth,
            chainStyle = ConstraintSet.CHAIN_PACKED
        )

        // End row
        connect(
            containerIds.fourthId,
            ConstraintSet.TOP,
            containerIds.secondId,
            ConstraintSet.BOTTOM
        )
        connect(
            containerIds.fourthId,
            ConstraintSet.START,
            containerIds.thirdId,
            ConstraintSet.END
        )
        connect(
            containerIds.fourthId,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM
        )
        connect(containerIds.fourthId, ConstraintSet.END, 0, ConstraintSet.END)

        // The fourth view meets the parent on its end and bottom, so it keeps zero margins; the
        // third view's end margin and the second view's bottom margin already border it.
        applyConstraintSet(id = containerIds.fourthId, chainStyle = ConstraintSet.CHAIN_PACKED)
    }
}
