/*
 * Click listener that turns the settings view model's toggle on.
 */
package app.settings

import android.view.View

class ToggleOnClickListener(private val owner: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.setToggle(true)
}
