package app.profile3

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import profile.onboarding.ProfilePreferenceUiModel
import ui.holders.ConfigValueLookup

/**
 * The item root is binding.key, and the Glide manager is built on first access.
 */
class ProfileViewHolder(val binding: ConfigValueLookup, val onClickListener: ((ProfilePreferenceUiModel) -> Unit)) : RecyclerView.ViewHolder(binding.key) {
    private val glideRequestManager by lazy {
        Glide.e(itemView.context)
    }
}
