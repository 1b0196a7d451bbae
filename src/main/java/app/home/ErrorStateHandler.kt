/*
 * Shows the activity's full-page error view for a profile-selection error state and hides it for
 * any other value, including null. Each known state fills the title, message and button text from
 * string resources and sets what the button does. An expired session leads to logout, and a lost
 * connection retries the metadata load. Calling this again with another state replaces the texts
 * and the action on the same view.
 */
package app.home

import android.view.View
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainActivity
import app.profile2.LoginRedirectAction
import app.profile2.ProfileSelectionViewModel
import app.ui2.ResourceStrings

internal class ErrorStateHandler(private val activity: MainActivity) :
    (ProfileSelectionViewModel.ErrorState?) -> Unit {
    override fun invoke(state: ProfileSelectionViewModel.ErrorState?) {
        when (state) {
            ProfileSelectionViewModel.ErrorState.SESSION_EXPIRED -> {
                activity.binding.errorView.run {
                    visibility = View.VISIBLE
                    setTitleText(ResourceStrings.getString(activity, R.string.session_expired))
                    setErrorMessage(ResourceStrings.getString(activity, R.string.log_back_in))
                    setErrorButtonText(ResourceStrings.getString(activity, R.string.continue_))
                    setErrorButtonAction {
                        // The back stack is cleared before logging out, so no page from the old
                        // session is left to return to.
                        activity.rootNavigation.clearBackStack()
                        activity.mainViewModel.run {
                            userPreferenceRepository.logout()
                            // Inside run, this is the main view model, and the redirect action is
                            // built around it.
                            authProvider.logout(LoginRedirectAction(this))
                        }
                    }
                }
            }
            ProfileSelectionViewModel.ErrorState.NO_INTERNET -> {
                activity.binding.errorView.run {
                    visibility = View.VISIBLE
                    setTitleText(ResourceStrings.getString(activity, R.string.full_page_error_text))
                    setErrorMessage(
                        ResourceStrings.getString(
                            activity,
                            R.string.error_no_network_generic
                        )
                    )
                    setErrorButtonText(ResourceStrings.getString(activity, R.string.retry))
                    setErrorButtonAction {
                        activity.mainViewModel.loadMetadata()
                    }
                }
            }
            else -> activity.binding.errorView.visibility = View.GONE
        }
    }
}
