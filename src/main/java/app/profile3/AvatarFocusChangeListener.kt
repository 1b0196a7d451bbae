/*
 * Marks an avatar cell activated while it holds focus and, on TV devices only, dims its image to
 * 0.4 alpha when focus leaves.
 */
package app.profile3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.device2.DeviceHelper

class AvatarFocusChangeListener(private val holder: AvatarViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        holder.itemView.isActivated = hasFocus
        if (DeviceHelper.isTv((holder.binding.layoutRoot as ConstraintLayout).context)) {
            holder.binding.imageView.alpha = if (hasFocus) 1f else 0.4f
        }
    }
}
