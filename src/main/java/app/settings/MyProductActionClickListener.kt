/*
 * On click, logs out through the user preference repository first, then through the auth provider.
 */
package app.settings

import android.view.View
import app.profile3.LogoutHandler

class MyProductActionClickListener(private val fragment : MyProductFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.apply {
            userPreferenceRepository.logout()
            // Inside apply, this is the view model, so the LogoutHandler is built around it.
            authProvider.logout(LogoutHandler(this))
        }
    }
}
