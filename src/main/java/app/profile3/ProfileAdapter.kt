/*
 * Shows profiles in a RecyclerView, diffing each submitted list by profile id and then by full
 * equality so that only changed rows rebind. Each row is inflated from item_profile and wrapped in
 * a ProfileItemViewHolder given the three callbacks, and binding passes the row's profile and the
 * shared edit-mode flag.
 */
package app.profile3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.AvatarListLambda
import app.settings.IsCurrentProfileLambda
import app.settings.ProfileSelectedLambda
import au.com.velsarex.flash.R
import au.com.velsarex.network.model.Profile
import ui.holders.TileBinding

class ProfileAdapter(
    private val avatarsProvider: AvatarListLambda,
    private val onProfileSelected: ProfileSelectedLambda,
    private val isProfileSelected: IsCurrentProfileLambda
) : ListAdapter<Profile, RecyclerView.ViewHolder>(ProfileDiffCallback()) {

    /**
     * This is read only when a row binds, so changing it does not refresh rows already on screen.
     */
    var isEditMode = false

    class ProfileDiffCallback : DiffUtil.ItemCallback<Profile>() {
        override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            // Matching ids let DiffUtil treat a row as updated or moved rather than removed and
            // inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
        return ProfileItemViewHolder(
            TileBinding.bind(itemView),
            onProfileSelected,
            avatarsProvider,
            isProfileSelected
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileItemViewHolder).bind(getItem(position)!!, isEditMode)
    }
}
