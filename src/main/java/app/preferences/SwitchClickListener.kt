/*
 * Saves the category choices when clicked. It shows the loading state, then, only when the
 * fragment has a navigation flow, passes the list to savePreferences with an action built from the
 * flow, the view model and a save callback. If the current step is "categories", "summary" is
 * recorded right after the save call returns.
 */
package app.preferences

import android.view.View
import profile.onboarding.NavigationAction as PreferencesSavedCallback
import profile.onboarding.ProfilePreferenceUiModel

class SwitchClickListener(
    fragment: CategoryPreferencesFragment,
    preferences: List<ProfilePreferenceUiModel>
) : View.OnClickListener {
    private val fragment = fragment
    private val preferences = preferences

    override fun onClick(it: View?) {
        fragment.setLoading(true)
        val flow = fragment.navigationFlow
        // With a null flow nothing is saved and no step is recorded.
        if (flow != null) {
            val viewModel = fragment.categoryViewModel
            val callback = CategoryPreferencesFragment.SaveCallback(fragment)
            viewModel.onboardingManager.savePreferences(
                emptyList(),
                preferences,
                PreferencesSavedCallback(flow, viewModel, callback)
            )
            if (viewModel.onboardingManager.currentStep() == "categories") {
                viewModel.onboardingManager.recordStep("summary")
            }
        }
    }

}
