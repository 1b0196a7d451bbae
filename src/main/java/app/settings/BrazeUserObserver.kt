/*
 * Switches the Braze user to each emitted string, using the profile fragment's context.
 */
package app.settings

import androidx.lifecycle.Observer
import com.braze.Braze

class BrazeUserObserver(
    private val myContext: ProfileFragment
) : Observer<String> {
    override fun onChanged(t: String) {
        Braze.getInstance(myContext.requireContext()).changeUser(t)
    }
}
