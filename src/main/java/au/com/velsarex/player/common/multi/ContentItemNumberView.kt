/*
 * Shows one image that marks a content item's slot. The image is a numbered badge for slots 1 to
 * 4, a minus when the item is selected, or a plus for any index outside the badge range. The
 * constructor inflates the layout, checks that the image view is present, and wraps it in a
 * binding.
 */
package au.com.velsarex.player.common.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import jc.ItemMultiNumberViewBinding
import app.views.ViewFinder

class ContentItemNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Indices 0..3 map to these badges; any other index shows the plus drawable.
         */
        val numberDrawables = arrayOf(
            R.drawable.player_ic_multi_add_1_selector,
            R.drawable.player_ic_multi_add_2_selector,
            R.drawable.player_ic_multi_add_3_selector,
            R.drawable.player_ic_multi_add_4_selector
        )
    }

    val binding: ItemMultiNumberViewBinding
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_multi_number_view, this)
        // Throws with the missing view's resource name, so a layout without this view fails as
        // soon as the view is constructed.
        val indexImageView = ViewFinder.findChildViewById<ImageView>(this, R.id.player_asset_index_image_view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.player_asset_index_image_view)
            )
        binding = ItemMultiNumberViewBinding(indexImageView)
        // This view takes its drawable state from its parent, so the selector drawables follow the
        // parent's pressed and selected states.
        isDuplicateParentStateEnabled = true
    }

    fun setItemNumber(index: Int?, isSelected: Boolean) {
        // A null index hides the image and leaves its drawable unchanged.
        binding.playerAssetIndexImageView.isVisible = index != null
        if (index != null) {
            // For example, index 2 unselected shows the add_3 badge and index 2 selected shows
            // minus. Index 4 or -1 shows plus whether selected or not.
            if (index in numberDrawables.indices) {
                binding.playerAssetIndexImageView.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                        context,
                        if (isSelected) R.drawable.player_ic_minus_selector else numberDrawables[index]
                    )
                )
            } else {
                binding.playerAssetIndexImageView.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_ic_plus_selector)
                )
            }
        }
    }
}
