/*
 * Forwards a click on a profile row to the holder's selection callback with the bound profile.
 */
package app.profile3

import android.view.View
import au.com.velsarex.network.model.Profile

class ProfileClickListener(
    private val holder: ProfileItemViewHolder,
    private val profile: Profile
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onProfileSelected(profile)
    }
}
