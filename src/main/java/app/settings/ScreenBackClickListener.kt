package app.settings

import android.view.View

/**
 * Calls [ProfileFragment.onBackPressed] when clicked.
 *
 * @param owner Fragment that hosts the back-button click behaviour.
 */
class ScreenBackClickListener(private val owner: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is ignored; the owner fragment decides what back does.
        owner.onBackPressed()
    }
}
