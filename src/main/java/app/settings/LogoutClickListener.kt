package app.settings

import android.view.View

/**
 * The clicked view is ignored; every click asks the my-product navigation to log out.
 */
class LogoutClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.showAccountSettings()
}
