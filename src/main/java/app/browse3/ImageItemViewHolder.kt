/*
 * Draws a menu row as an image for related-channel models. When the row is selected, it shows the
 * selected image and the indicator. Clicks pass through ItemClickAction, which reads uiModel at
 * click time.
 */
package app.browse3

import android.content.Context
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ImageTransitions
import databinding.MenuItemChannelBinding
import app.browse.model.RelatedChannelModel
import app.browse.model.TitledIdentifiable

class ImageItemViewHolder(val binding: MenuItemChannelBinding, onClick: (TitledIdentifiable) -> Unit) : BaseMenuViewHolder(binding.root, onClick) {
    val context: Context = itemView.context

    init {
        // The listener keeps this holder, so a click uses whatever model was bound last.
        itemView.setOnClickListener(ItemClickAction(this, onClick))
    }

    override fun bind(videoCategoryUiModel: VideoCategoryUiModel) {
        // Stored before the type check, so clicks still reach a model that draws nothing.
        uiModel = videoCategoryUiModel
        val model = videoCategoryUiModel.videoCategoryModel

        // For any other model type, no view is updated.
        if (model is RelatedChannelModel) {
            with(binding) {
                itemMenuIndicator.visibility = if (videoCategoryUiModel.isSelected) View.VISIBLE else View.INVISIBLE
                // For example, a selected row loads imageUrlSelected and a row that is not
                // selected loads imageUrl.
                val imageUrl = when (videoCategoryUiModel.isSelected) {
                    true -> model.imageUrlSelected
                    false -> model.imageUrl
                }
                // Shows a transparent placeholder while the image loads, then cross-fades it in.
                Glide.with(context).load(Uri.parse(imageUrl))
                    .placeholder(android.R.color.transparent)
                    .transition(ImageTransitions.withCrossFade())
                    .into(itemMenuImage)
            }
        }
    }

    companion object
}
