/*
 * Sets the view model's root URL from resources, then schedules ShowLoginButtonAction one second
 * later.
 */
package app.login

import au.com.velsarex.flash.R
import util.UiDelay

class LoadBaseUrlAction(val fragment: LoginFragment) : () -> Unit {
  public override fun invoke(): Unit {
    fragment.viewModel.setRootUrl(fragment.getString(R.string.app_base_url))
    UiDelay.postDelayed(1000L, ShowLoginButtonAction(fragment))
  }
}
