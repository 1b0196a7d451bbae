/*
 * Describes a layout that keeps the first container filling the parent and hides the second, third
 * and fourth containers. It changes the given ConstraintSet in place and returns it.
 */
package app.layoutselector

import android.content.Context
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

abstract class BarrierLayout : LayoutTypeBase() {

    /**
     * Zero is never a valid Android resource id, so this layout has no icon.
     */
    override val iconRes: Int = 0

    override fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        width: Int,
        height: Int
    ): ConstraintSet {

        constraints.connect(containerIds.first(), ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
        constraints.connect(containerIds.first(), ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        constraints.connect(containerIds.first(), ConstraintSet.START, PARENT_ID, ConstraintSet.START)
        constraints.connect(containerIds.first(), ConstraintSet.END, PARENT_ID, ConstraintSet.END)

        constraints.clearConstraints(containerIds)

        // API 29 and above use GONE, which frees the hidden containers' space; API 28 and below
        // use INVISIBLE, which keeps it.
        val barrierVisibility = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            View.GONE
        else
            View.INVISIBLE
        constraints.setVisibility(containerIds.secondId, barrierVisibility)
        constraints.setVisibility(containerIds.thirdId, barrierVisibility)
        constraints.setVisibility(containerIds.fourthId, barrierVisibility)
        return constraints
    }
}
