/*
 * Places the first container across the whole parent and floats the second over its bottom-end
 * corner as a picture-in-picture window. The second container's width is a resource ratio times
 * the smaller of the parent width and scaleTo16x9(height). Its inset from the corner depends on
 * orientation and device type. The given ConstraintSet is changed in place and returned.
 */
package app.layoutselector

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import au.com.velsarex.flash.R
import app.eldalor.DisplayUtils.Helpers.elevationPx
import app.eldalor.DisplayUtils.Helpers.scaleTo16x9
import app.device2.isLandscape
import app.device2.isTablet
import kotlin.math.min

abstract class PipLayout : ContainerLayout() {

    override val iconRes = R.drawable.ic_split_view_pip

    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        width: Int,
        height: Int
    ): ConstraintSet {

        val borderStrokeWidth = context.borderStrokeWidth

        constraints.connect(containerIds.first(), ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
        constraints.connect(containerIds.first(), ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        constraints.connect(containerIds.first(), ConstraintSet.START, PARENT_ID, ConstraintSet.START)
        constraints.connect(containerIds.first(), ConstraintSet.END, PARENT_ID, ConstraintSet.END)


        constraints.clearConstraints(containerIds)

        // Clearing top and start and tying bottom and end to the first container pins the second
        // to the bottom-end corner, so its own size decides how far it reaches.
        constraints.clear(containerIds.secondId, ConstraintSet.TOP)
        constraints.connect(containerIds.secondId, ConstraintSet.BOTTOM, containerIds.first(), ConstraintSet.BOTTOM)
        constraints.clear(containerIds.secondId, ConstraintSet.START)
        constraints.connect(containerIds.secondId, ConstraintSet.END, containerIds.first(), ConstraintSet.END)

        // Landscape or tablet uses the context's borderStrokeWidth, while a portrait phone reads
        // the border_stroke_width dimension directly. The same value insets both the end and the
        // bottom edges.
        val sideSpacing =  if (context.isLandscape() || context.isTablet()){
            borderStrokeWidth
        }else{
            context.resources.getDimensionPixelSize(R.dimen.border_stroke_width)
        }

        // The ratio multiplies the smaller of width and scaleTo16x9(height), so a wide parent is
        // limited by its height; toInt drops any fraction.
        val secondWidth = (context.resources.getDimension(R.dimen.pip_player_size_ratio) * min(width, scaleTo16x9(height))).toInt()
        val secondHeight = 0


        constraints.applyConstraintSet(
            containerIds.secondId,
            width = secondWidth,
            height = secondHeight,
            sideSpacing = sideSpacing,
            bottomSpacing = sideSpacing,
            elevationDp = context.elevationPx
        )
        return constraints
    }
}
