/*
 * Closes the login fragment's hosting activity whenever this action is invoked.
 */
package app.login

class FinishActivityAction(val fragment: LoginFragment) : () -> Unit {
  public override fun invoke(): Unit {
    fragment.requireActivity().finish()
  }
}
