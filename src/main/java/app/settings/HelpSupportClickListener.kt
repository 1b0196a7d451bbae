package app.settings

import android.view.View

/**
 * Each click opens Help & Support; the clicked view is not used.
 */
class HelpSupportClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.showHelpSupport()
}
