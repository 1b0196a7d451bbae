/*
 * Handles the loaded profile list. It stores the first profile on the view model and navigates to
 * it, or shows the invalid-response error.
 */
package app.login

import app.view.pooling.ListHelper
import au.com.velsarex.network.model.Profile

class ProfileHandler(val fragment: LoginFragment) : (kotlin.collections.List<au.com.velsarex.network.model.Profile>?) -> Unit {
  public override fun invoke(result: kotlin.collections.List<au.com.velsarex.network.model.Profile>?): Unit {
    // The early error needs both a null or empty list and a non-null events value.
    if ((result == null || result.isEmpty()) && fragment.viewModel.events.value != null) {
      fragment.showInvalidResponseError()
      return
    }
    val profile: au.com.velsarex.network.model.Profile? = ListHelper.firstOrNull(result!!)
    if (profile != null) {
      fragment.viewModel.setUserProfile(profile)
      fragment.navigator.onProfileSelected(profile, false)
    } else {
      fragment.showInvalidResponseError()
    }
  }
}
