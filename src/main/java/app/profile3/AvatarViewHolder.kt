/*
 * Holds one avatar cell: construction starts the image dimmed and installs the focus listener, and
 * each bind loads the image with Glide, shows the second image only at the selected position, and
 * attaches a fresh click listener for that avatar and position.
 */
package app.profile3

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.network.model.Avatar
import com.bumptech.glide.Glide
import ui.holders.ThreeViewHolder

class AvatarViewHolder(
    val binding: ThreeViewHolder,
    val onAvatarSelected: (Avatar, Int) -> Unit
) : RecyclerView.ViewHolder(binding.layoutRoot as ConstraintLayout) {
    init {
        // This is the starting dim state; the focus listener raises alpha to 1 only on TV devices.
        binding.imageView.alpha = 0.4f
        (binding.layoutRoot as ConstraintLayout).onFocusChangeListener =
            AvatarFocusChangeListener(this)
    }

    /**
     * Shows the avatar image and marks the cell chosen when it sits at the selected position.
     */
    fun bind(avatar: Avatar, position: Int, selectedPosition: Int) {
        Glide.with(binding.imageView).load(avatar.url).into(binding.imageView)
        (binding.secondImage as View).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        (binding.layoutRoot as ConstraintLayout).setOnClickListener(AvatarClickListener(this, avatar, position))
    }
}
