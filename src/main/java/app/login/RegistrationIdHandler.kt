/*
 * Sends a Branch login event tagged with the registration id, then asks the view model to load
 * profiles.
 */
package app.login

import org.json.JSONException
import io.branch.referral.Branch as c_2
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent

class RegistrationIdHandler(val fragment: LoginFragment) : (String) -> Unit {
  public override fun invoke(result: String): Unit {
    // Logs a login event carrying the new registration id.
    val event = BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
    // Each JSON-backed setter is wrapped separately, so a failure in one still lets the other
    // apply.
    try {
      event.setDescription("Martian ID Created")
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    try {
      event.addCustomDataProperty("registrationID", result)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    val context = fragment.requireContext()
    // The event is logged only when a Branch instance exists; profiles load either way.
    if (c_2.getInstance() != null) {
      event.logEvent(context)
    }
    fragment.viewModel.loadProfiles()
  }
}
