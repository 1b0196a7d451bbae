/*
 * Builds menu row holders by view type. CHANNELS gets an image row and every other type gets a
 * text row. Implementers supply getViewType, which must yield the values createViewHolder checks.
 */
package app.browse3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.browse.model.TitledIdentifiable
import databinding.MenuItemBinding
import databinding.MenuItemChannelBinding

interface MenuViewHolderFactory {

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        onClickEvent: (TitledIdentifiable) -> Unit
    ): BaseMenuViewHolder {
        return when (viewType) {
            // Only the CHANNELS ordinal selects the image row. Any other value, including
            // CATEGORY's, falls through to the text row.
            MenuSection.CHANNELS.ordinal -> {
                // attachToParent is false because RecyclerView adds the item view to the parent
                // itself.
                MenuItemChannelBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { binding -> ImageItemViewHolder(binding, onClickEvent) }
            }
            else -> {
                MenuItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { binding -> MenuItemViewHolder(binding, onClickEvent) }
            }
        }
    }

    /**
     * Should return CHANNELS.ordinal for rows that need the image layout.
     */
    fun getViewType(model: VideoCategoryUiModel): Int
}
