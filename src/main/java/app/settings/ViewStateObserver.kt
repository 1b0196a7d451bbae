/*
 * Forwards each emitted profile state to the fragment's showStep, one call per emission.
 */
package app.settings

import androidx.lifecycle.Observer
import app.profile3.ProfileState

class ViewStateObserver(
    private val myContext: ProfileFragment
) : Observer<ProfileState> {
    override fun onChanged(t: ProfileState) {
        myContext.showStep(t)
    }
}
