/*
 * Maps each preferences state from the welcome view model onto the WelcomeFragment's views.
 * Loading and error layouts are toggled, a successful model fills the texts and wires the action
 * button, and any state not matched is ignored, leaving the views as they were.
 */
package app.preferences

import android.view.View
import androidx.lifecycle.Observer
import app.ui.click.SubscriptionClickListener
import profile.onboarding.OnboardingUiModel
import profile.onboarding.Resource

/**
 * Observer for the welcome screen preferences state.
 * It handles the changes in the resource state and updates the UI accordingly.
 *
 * @property owner The [WelcomeFragment] whose views are updated.
 */
class WelcomeStateObserver(private val owner: WelcomeFragment) : Observer<Resource<OnboardingUiModel>> {

    override fun onChanged(uiState: Resource<OnboardingUiModel>) {
        when (uiState) {
            Resource.Empty -> {
                owner.binding.layoutLoading.visibility = View.VISIBLE
                owner.binding.layoutError.visibility = View.GONE
            }

            is Resource.Success<OnboardingUiModel> -> {
                val uiModel: OnboardingUiModel = uiState.data

                // Both overlays are hidden so the filled-in content shows.
                owner.binding.layoutError.visibility = View.GONE
                owner.binding.layoutLoading.visibility = View.GONE

                owner.binding.titleTextView.text = uiModel.title
                owner.binding.bodyTextView.text = uiModel.body
                owner.binding.actionButton.text = uiModel.primaryButtonText
                // A new listener replaces any earlier one each time a success arrives.
                owner.binding.actionButton.setOnClickListener(
                    SubscriptionClickListener(
                        owner,
                        1,
                    )
                )
            }

            Resource.Loading -> {
                owner.binding.layoutLoading.visibility = View.GONE
                owner.binding.layoutError.visibility = View.VISIBLE
                // The retry reloads preferences through the view model's helper into the same
                // preferencesState that this observer watches.
                owner.binding.layoutError.setErrorButtonAction(RetryAction(owner))
            }

            else -> Unit
        }
    }
}
