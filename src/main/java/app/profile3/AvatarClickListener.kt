/*
 * Forwards a click on an avatar cell to the holder's selection callback, with the avatar and
 * position captured at bind time.
 */
package app.profile3

import android.view.View
import au.com.velsarex.network.model.Avatar

class AvatarClickListener(
    private val holder: AvatarViewHolder,
    private val avatar: Avatar,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onAvatarSelected(avatar, position)
    }
}
