package app.profile3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.holders.ThreeViewHolder

class AvatarViewHolder(
    val binding: ThreeViewHolder,
    val onAvatarSelected: AvatarSelectListener
) : RecyclerView.ViewHolder(binding.layoutRoot as ConstraintLayout) {
    init {
        // Avatars start dimmed. Only on TV does the focus listener raise them to full opacity.
        binding.imageView.alpha = 0.4f
        (binding.layoutRoot as ConstraintLayout).onFocusChangeListener =
            AvatarFocusChangeListener(this)
    }
}
