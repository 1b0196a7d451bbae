package app.login

import org.json.JSONException
import pp.c_2
import pp.s
import pp.v_2

class RegistrationIdHandler(val fragment: LoginFragment) : (String) -> Unit {
  public override fun invoke(result: String): Unit {
    // Logs a login event carrying the new registration id.
    val event = rp.b_2(rp.a_2.LOGIN)
    val descriptionKey: String = s.Description.a()
    // Each put is caught on its own, so a failure on the description still lets the registration
    // id be added.
    try {
      event.d.put(descriptionKey, "Martian ID Created")
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    try {
      event.e.put("registrationID", result)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    val context = fragment.requireContext()
    val requestPath = if (event.b) v_2.TrackStandardEvent else v_2.TrackCustomEvent
    // Tracking is skipped when no instance exists, but profiles still load.
    if (c_2.g() != null) {
      c_2.g().i(event.a_2(context, requestPath))
    }
    fragment.viewModel.loadProfiles()
  }
}
