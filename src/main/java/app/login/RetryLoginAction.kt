/*
 * Retries by asking the view model to reload the login configuration.
 */
package app.login

class RetryLoginAction(val fragment: LoginFragment) : () -> Unit {
  public override fun invoke(): Unit {
    fragment.viewModel.loadLoginConfig()
  }
}
