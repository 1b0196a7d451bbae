/*
 * A RecyclerView holder for a favourites tile. It carries the binding and the callback a
 * preference click is forwarded to.
 */
package app.profile3

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import profile.onboarding.ProfilePreferenceUiModel
import app.binding.LayoutFavoritesTileBinding as ConfigValueLookup

class ProfileViewHolder(val binding: ConfigValueLookup, val onClickListener: ((ProfilePreferenceUiModel) -> Unit)) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The Glide RequestManager is created on first access, from the item view's context.
     */
    val glideRequestManager = lazy {
        Glide.with(itemView.context)
    }
}
