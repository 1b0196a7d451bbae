/*
 * Shows avatars in a RecyclerView and remembers the selected list position. Each new holder gets
 * an AvatarSelectListener wrapping this adapter, which stores the tapped position in
 * selectedPosition and then calls onAvatarSelected. Binding passes selectedPosition so the holder
 * can mark the selected row.
 */
package app.profile3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.settings.AvatarSelectedLambda
import au.com.velsarex.network.model.Avatar
import ui.holders.ThreeViewHolder

/**
 * Adapter used for the list of avatars
 */
class AvatarAdapter(
        var selectedPosition: Int,
        onAvatarSelected: AvatarSelectedLambda
) : ListAdapter<Avatar, AvatarViewHolder>(AvatarDiffCallback()) {

    /**
     * Kept as a public property so AvatarSelectListener can forward taps through it.
     */
    val onAvatarSelected: (Avatar, Int) -> Unit = onAvatarSelected

    /**
     * The profile screen's name for selectedPosition (a list position, not an avatar id).
     */
    var chosenAvatarId: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) =
            holder.bind(getItem(position)!!, position, selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ThreeViewHolder.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding, AvatarSelectListener(this))
    }

    /**
     * An avatar with the same id but different fields is rebound in place rather than removed and
     * reinserted.
     */
    class AvatarDiffCallback : DiffUtil.ItemCallback<Avatar>() {

        override fun areContentsTheSame(oldItem: Avatar, newItem: Avatar) = oldItem == newItem

        override fun areItemsTheSame(oldItem: Avatar, newItem: Avatar) = oldItem.id == newItem.id
    }
}
