package app.profile3

import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile
import ui.holders.TileBinding

class ProfileItemViewHolder(
    val binding: TileBinding,
    val onProfileSelected: ((Profile) -> Unit),
    val avatarsProvider: (() -> List<Avatar>),
    val isProfileSelected: ((Profile) -> Boolean)
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts with the unfocused caption style, matching what ProfileFocusListener sets when focus
     * is lost.
     */
    init {
        binding.captionView.setTextAppearance(R.style.ProfileItemText)
    }
}
