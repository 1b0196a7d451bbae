/*
 * Reloads the login configuration and makes the login button visible.
 */
package app.login

import android.view.View

class ShowLoginButtonAction(val fragment: LoginFragment) : () -> Unit {
  public override fun invoke(): Unit {
    fragment.viewModel.loadLoginConfig()
    fragment.binding.loginButton.setVisibility(View.VISIBLE)
  }
}
