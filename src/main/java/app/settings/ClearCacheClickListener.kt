package app.settings

import android.view.View

/**
 * Each click forwards to clearCache; the clicked view is not used.
 */
class ClearCacheClickListener(private val owner: MyProductFragment) : View.OnClickListener {
    override fun onClick(view: View) = owner.viewModel.myProductNavigation.saveFavourites()
}
