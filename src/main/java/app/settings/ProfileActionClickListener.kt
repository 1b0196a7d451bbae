package app.settings

import android.view.View

/**
 * Handles the profile screen's confirm action; what it does depends on the view model's current step.
 *
 * @param owner Fragment whose view model handles the click.
 */
class ProfileActionClickListener(private val owner: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view model is read on each click, not captured when the listener is built.
        owner.viewModel.onPrimaryButtonClicked()
    }
}
