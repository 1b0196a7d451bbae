/*
 * Renders RemovePreferenceFragment's state by switching between the loading and error layouts. On
 * success it fills the title, body and buttons from the onboarding model and wires up the confirm,
 * secondary and retry actions.
 */
package app.preferences

import android.view.View
import androidx.lifecycle.Observer
import app.ratings.CallbackClickListener
import profile.onboarding.OnboardingUiModel
import profile.onboarding.Resource

class ViewStateObserver(private val owner: RemovePreferenceFragment) : Observer<Any> {
    override fun onChanged(uiState: Any) {
        when (uiState) {
            Resource.Empty -> {
                owner.binding.layoutLoading.visibility = View.VISIBLE
                owner.binding.layoutError.visibility = View.GONE
            }
            is Resource.Success<*> -> {
                // The cast assumes the success data is an OnboardingUiModel; any other type throws
                // ClassCastException.
                val uiModel = uiState.data as OnboardingUiModel
                owner.binding.apply {
                    layoutError.visibility = View.GONE
                    layoutLoading.visibility = View.GONE
                    titleText.text = uiModel.title
                    owner.preferenceHelper.displayName?.let {
                        // The escaped literal matches ${type}, so a body of "Remove ${type}?" with
                        // displayName "Sport" becomes "Remove Sport?". When displayName is null,
                        // bodyText is left unchanged.
                        bodyText.text = uiModel.body.replace("\${type}", it)
                    }
                    primaryButton.text = uiModel.primaryButtonText
                    secondaryButton.text = uiModel.secondaryButtonText
                    // Inside apply, this is the binding, which the listener uses to swap content
                    // for loading.
                    primaryButton.setOnClickListener(ConfirmClickListener2(this, owner))
                    secondaryButton.setOnClickListener(CallbackClickListener(owner, 1))
                }
            }
            Resource.Loading -> {
                owner.binding.layoutLoading.visibility = View.GONE
                owner.binding.layoutError.apply {
                    visibility = View.VISIBLE
                    setErrorButtonAction(RemovePreferenceConfirmAction(owner))
                }
            }
        }
    }
}
