/*
 * Forwards a click to the onboarding manager's retry handler, read through the fragment's view
 * model.
 */
package app.preferences

import android.view.View

class RetryClickListener(fragment: CategoryPreferencesFragment) : View.OnClickListener {
    private val fragment = fragment
    override fun onClick(v: View?) {
        fragment.categoryViewModel.onboardingManager.retryHandler.retry()
    }
}
