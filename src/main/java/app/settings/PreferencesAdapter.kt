/*
 * Extends the onboarding preferences adapter so that profile preference rows render as favorites
 * tiles, while every other row falls back to the base class. The layout resource id doubles as the
 * view type. getItemViewType returns it, onCreateViewHolder matches on it to inflate a
 * ProfileViewHolder, and onBindViewHolder loads that row's image and attaches its click listener.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import app.binding.LayoutFavoritesTileBinding as ConfigValueLookup
import profile.onboarding.ProfilePreferenceUiModel
import profile.onboarding.SectionHeaderItem
import app.profile3.ProfileViewHolder
import app.profile3.ProfilePreferenceClickListener
import profile.onboarding.PreferencesAdapter as BasePreferencesAdapter

internal class PreferencesAdapter(
    private val preferences: List<SectionHeaderItem>,
    private val onClickListener: (ProfilePreferenceUiModel) -> Unit
) : BasePreferencesAdapter(preferences, onClickListener) {
    override fun getItemViewType(itemPosition: Int): Int =
        when (preferences[itemPosition]) {
            is ProfilePreferenceUiModel -> R.layout.layout_favorites_tile
            else -> super.getItemViewType(itemPosition)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        preferences[position].let {
            // The cast to ProfilePreferenceUiModel relies on ProfileViewHolder being created only
            // for that row type, as arranged by the other two overrides.
            when (holder) {
                is ProfileViewHolder -> (it as ProfilePreferenceUiModel).also { profile ->
                    with(holder.binding) {
                        // Glide shows the placeholder drawable in the tile until the profile image
                        // finishes loading.
                        holder.glideRequestManager.value
                            .load(profile.imageUrl)
                            .placeholder(R.drawable.tile_placeholder)
                            .into(channelImage)

                        channelContainer.setOnClickListener(ProfilePreferenceClickListener(holder, profile))
                    }
                }

                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The tile is inflated with a null parent, so layout params on its XML root are not
        // applied.
        R.layout.layout_favorites_tile -> ProfileViewHolder(
            ConfigValueLookup.bind(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_favorites_tile, null, false)),
            onClickListener
        )

        else -> super.onCreateViewHolder(viewGroup, viewType)
    }
}
