package app.settings

import android.view.View

/**
 * Each click opens About; the clicked view is not used.
 */
class AboutClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.showAbout()
}
