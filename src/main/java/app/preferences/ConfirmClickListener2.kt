/*
 * Handles a confirm tap by hiding the content, showing the loading layout, then asking the owner
 * fragment's view model to remove the preference.
 */
package app.preferences

import android.view.View
import app.binding.RemovePreferenceBinding

class ConfirmClickListener2(
    private val binding: RemovePreferenceBinding,
    private val owner: RemovePreferenceFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.contentLayout.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
        owner.viewModel.removePreference(owner.preferenceHelper, owner.preferenceCallbacks)
    }
}
