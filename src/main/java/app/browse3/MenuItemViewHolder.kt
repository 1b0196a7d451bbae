/*
 * Binds a text menu row: its focus, its selected styling, its title, a submenu arrow, and a
 * divider. Click and focus listeners are attached once and read the holder's state when events
 * arrive.
 */
package app.browse3

import android.view.View
import au.com.velsarex.flash.R
import image.loader.applyFontWeight as setFontWeight
import databinding.MenuItemBinding
import app.browse.model.ChannelNumberModel
import app.browse.model.RelatedChannelsCategoryModel
import app.browse.model.TitledIdentifiable

class MenuItemViewHolder(val binding: MenuItemBinding, onClick: (TitledIdentifiable) -> Unit) : BaseMenuViewHolder(binding.root, onClick) {

    init {
        itemView.context
        itemView.setOnClickListener(ItemClickListener(this, onClick))
        itemView.setOnFocusChangeListener(ItemFocusListener(this))
    }

    override fun bind(videoCategoryUiModel: VideoCategoryUiModel) {
        uiModel = videoCategoryUiModel
        val model = videoCategoryUiModel.videoCategoryModel

        // Focus is requested first, so the activated state on the next line reflects whether the
        // request took effect.
        if (videoCategoryUiModel.isSelected) itemView.requestFocus()
        binding.itemMenuBackground.isSelected = videoCategoryUiModel.isSelected
        binding.itemMenuBackground.isActivated = itemView.isFocused

        val title = binding.itemMenuTitle
        title.isActivated = videoCategoryUiModel.isSelected
        title.isSelected = videoCategoryUiModel.isSelected

        // Selected titles use weight 350; all others use 300.
        title.setFontWeight(
            when (title.isActivated) {
                true -> 350
                else -> 300
            }
        )

        var titleText = model.title
        val context = title.context

        // These three keys are replaced by localized strings. Any other title is shown unchanged.
        when (titleText) {
            "QUALITY_OPTIONS" -> titleText = context.getString(R.string.tray_item_quality_options)
            "CLOSED_CAPTIONS" -> titleText = context.getString(R.string.tray_item_closed_captions)
            "DIAGNOSTICS" -> titleText = context.getString(R.string.tray_item_diagnostics)
        }

        title.text = titleText
        // The arrow appears only for related-channel categories.
        binding.itemMenuArrow.visibility = if (model is RelatedChannelsCategoryModel) View.VISIBLE else View.GONE
        // For example, a channel numbered "0" at position 3 shows the divider. Number "abc" gives
        // null from toIntOrNull, and position 0 is excluded, so both hide it.
        binding.itemMenuDivider.visibility = if (model is ChannelNumberModel && model.channel.number.toIntOrNull() == 0 && bindingAdapterPosition != 0) View.VISIBLE else View.GONE
    }

    companion object
}
