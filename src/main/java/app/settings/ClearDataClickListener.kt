package app.settings

import android.view.View

/**
 * Each click forwards to clearData; the clicked view is not used.
 */
class ClearDataClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.refreshFavourites()
}
