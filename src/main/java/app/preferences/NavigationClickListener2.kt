/*
 * On a click, it delegates to goBack on the fragment's profile preferences helper.
 */
package app.preferences

import android.view.View

class NavigationClickListener2(private val fragment: ProfilePreferencesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.profilePreferencesHelper.goBack()
    }
}
