/*
 * Click listener that opens the current profile's screen, and does nothing when there is no
 * current profile.
 */
package app.settings

import android.view.View

class ProfileSelectClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        with(owner.viewModel) { profileRepository.getCurrentProfile()?.let { myProductNavigation.showProfile(it) } }
    }
}
