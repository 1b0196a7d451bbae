package app.settings

import android.view.View

/**
 * The clicked view is ignored; every click opens the account settings.
 */
class MyAccountClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.showAccountSettings()
}
