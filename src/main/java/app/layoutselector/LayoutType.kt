/*
 * Parcelable contract for a layout: fill and return the given ConstraintSet for the container ids,
 * and supply an icon drawable.
 */
package app.layoutselector

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet

interface LayoutType : Parcelable {
    fun applyLayout(
        context: Context,
        constraints: ConstraintSet,
        containerIds: ArrayList<Int>,
        containerWidth: Int,
        maxBottomHeight: Int
    ): ConstraintSet

    @get:DrawableRes
    val iconRes: Int
}
