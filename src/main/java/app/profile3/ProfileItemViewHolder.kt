/*
 * Holds one profile tile in a RecyclerView and fills it in bind. The caller supplies three
 * lambdas: the selection action, the list of avatars and a test for the selected profile. Because
 * holders are recycled, bind resets every view and both listeners on each call. Focus styling is
 * delegated to ProfileFocusListener, which restyles the same binding.
 */
package app.profile3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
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

    init {
        // Sets the unfocused caption style up front; the focus listener switches it on focus
        // changes.
        binding.captionView.setTextAppearance(R.style.ProfileItemText)
    }

    /**
     * Shows the profile's name and avatar; the placeholder shows the add icon. In edit mode each
     * row carries the edit mark, otherwise the current profile is marked.
     */
    fun bind(profile: Profile, editMode: Boolean) {
        binding.captionView.text = profile.name
        if (profile == ProfileSelectionViewModel3.PLACEHOLDER_PROFILE) {
            binding.imageView.setImageResource(R.drawable.ic_add_profile)
        } else {
            // Glide loads the URL the profile derives from the avatar list fetched at bind time.
            Glide.with(binding.imageView).load(profile.avatarUrl(avatarsProvider())).into(binding.imageView)
        }
        // The edit mark never shows on the placeholder, even in edit mode.
        binding.secondImage.visibility = if (editMode && profile != ProfileSelectionViewModel3.PLACEHOLDER_PROFILE) View.VISIBLE else View.GONE
        // Outside edit mode only, the selection mark shows for the profile the isProfileSelected
        // lambda accepts.
        binding.thirdImage.visibility = if (!editMode && isProfileSelected(profile)) View.VISIBLE else View.GONE
        // Listeners are replaced on each bind so a recycled holder never acts on a previous
        // profile.
        binding.root.setOnClickListener(ProfileClickListener(this, profile))
        binding.root.onFocusChangeListener = ProfileFocusListener(profile, binding)
    }
}
