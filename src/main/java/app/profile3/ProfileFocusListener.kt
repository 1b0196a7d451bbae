/*
 * Restyles a profile tile when its focus changes. The placeholder profile swaps between focused
 * and plain add icons, while real profiles swap the caption text appearance.
 */
package app.profile3

import android.view.View
import au.com.velsarex.flash.R
import au.com.velsarex.network.model.Profile
import app.device2.DeviceHelper
import ui.holders.TileBinding

class ProfileFocusListener(private val profile: Profile, private val binding: TileBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val drawableId: Int
        if (profile == ProfileSelectionViewModel3.PLACEHOLDER_PROFILE) {
            drawableId = if (hasFocus) R.drawable.ic_add_profile_focused else R.drawable.ic_add_profile
            binding.imageView.setImageResource(drawableId)
        } else {
            var textStyle = if (hasFocus) R.style.ProfileItemText_Focused else R.style.ProfileItemText
            binding.captionView.setTextAppearance(textStyle)
        }
        // Activated state on the image tracks focus for both kinds of tile.
        binding.imageView.isActivated = hasFocus
        // Only on TV is the image dimmed: 1.0 alpha when focused, 0.4 otherwise.
        if (DeviceHelper.isTv(binding.root.context)) {
            binding.imageView.alpha = if (hasFocus) 1.0f else 0.4f
        }
    }
}
