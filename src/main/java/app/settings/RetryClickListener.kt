/*
 * On click, asks the settings view model's rootNavigation to dismiss the dialog.
 */
package app.settings

import android.view.View

class RetryClickListener(private val fragment: SettingsFragment): View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.rootNavigation.dismissDialog()
    }
}
