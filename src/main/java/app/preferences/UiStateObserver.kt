/*
 * Renders the skip screen from a Resource stream: Empty shows the loading layout, Success fills
 * the texts and wires both buttons, and Loading hides the loading layout and shows the error
 * layout with a retry action. Any other Resource value changes nothing, since the when has no else
 * branch.
 */
package app.preferences

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.click.OnboardingClickListener as SharedClickListener
import profile.onboarding.OnboardingUiModel
import profile.onboarding.Resource

class UiStateObserver(private val skipPreferencesFragment: SkipPreferencesFragment) :
    Observer<Resource<OnboardingUiModel>> {
    override fun onChanged(value: Resource<OnboardingUiModel>) {
        val uiState = value
        when {
            uiState == Resource.Empty -> {
                skipPreferencesFragment
                    .binding
                    .layoutLoading
                    .isVisible = true

                skipPreferencesFragment
                    .binding
                    .layoutError
                    .isVisible = false
            }

            uiState is Resource.Success -> {
                // The cast assumes Success carries an OnboardingUiModel, and any other data would
                // throw ClassCastException.
                val data = uiState.data as OnboardingUiModel

                skipPreferencesFragment.binding.apply {
                    layoutError.isVisible = false
                    layoutLoading.isVisible = false
                    titleText.text = data.title
                    bodyText.text = data.body
                    primaryButton.text = data.primaryButtonText
                    secondaryButton.text = data.secondaryButtonText
                    // Listeners are set again on each Success and replace the earlier ones; the
                    // primary button's ClickHandler with id 0 goes back through the profile
                    // preferences helper.
                    primaryButton.setOnClickListener(
                        ClickHandler(skipPreferencesFragment, 0),
                    )
                    secondaryButton.setOnClickListener(
                        SharedClickListener(skipPreferencesFragment, 1),
                    )
                }
            }

            uiState == Resource.Loading -> {

                skipPreferencesFragment
                    .binding
                    .layoutLoading
                    .isVisible = false

                skipPreferencesFragment
                    .binding
                    .layoutError
                    .run {
                        isVisible = true
                        // Retry reloads preferences through ErrorRetryAction, which feeds the same
                        // profile live data that this observer watches.
                        setErrorButtonAction(ErrorRetryAction(skipPreferencesFragment))
                    }
            }
        }
    }
}
