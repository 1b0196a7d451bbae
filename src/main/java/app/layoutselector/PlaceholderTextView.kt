/*
 * Shows a prompt in an empty multi-view slot, picking one of four strings by slot index. The
 * prompt is centred unless it sits in a slot after the first in single view.
 */
package app.layoutselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import app.eldalor.DisplayUtils.Helpers.getDimensionPixelSizeValue

class PlaceholderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StmTextView(context, attrs) {

    /**
     * Built lazily, so the strings are read from resources only on first use.
     */
    private val placeHolders by lazy {
        arrayOf(
            context.getString(R.string.select_video_1),
            context.getString(R.string.select_video_2),
            context.getString(R.string.select_video_3),
            context.getString(R.string.select_video_4)
        )

    }

    init {
        background = context.getDrawable(R.color.multiview_placeholder_bg)
        setTextColor(context.getColor(R.color.white))
        val dp1 = getDimensionPixelSizeValue(context, R.dimen.spacing_l)
        setPadding(dp1, dp1, dp1, dp1)
    }


    fun showPlaceholder(index: Int, isSingleView: Boolean) {
        val singleLayoutGravity = 1

        // Indices outside 0 to 3 keep the previous text, but gravity is still set.
        if (index in placeHolders.indices) {
            text = placeHolders[index]
        }

        // In single view every slot except index 0 gets the raw gravity value 1.
        gravity = if (!isSingleView || index == 0) {
            Gravity.CENTER
        } else
            singleLayoutGravity
    }
}
