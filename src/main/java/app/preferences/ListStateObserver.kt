package app.preferences

import android.view.View
import androidx.lifecycle.Observer
import profile.onboarding.OnboardingUiModel
import profile.onboarding.Resource

/**
 * Observer for the preferences list state.
 * It handles the changes in the resource state and updates the UI accordingly.
 *
 * @property owner The [ChannelPreferencesBaseFragment] whose views are updated.
 */
class ListStateObserver(private val owner: ChannelPreferencesBaseFragment) : Observer<Resource<Pair<OnboardingUiModel, List<String>>>> {

    override fun onChanged(state: Resource<Pair<OnboardingUiModel, List<String>>>) {
        // Any other state leaves the current views unchanged.
        when (state) {
            Resource.Empty -> {
                owner.binding.layoutLoading.visibility = View.VISIBLE
                owner.binding.layoutError.visibility = View.GONE
            }

            is Resource.Success<Pair<OnboardingUiModel, List<String>>> -> {
                // The first value of the pair is the screen model and the second is the preference
                // list.
                val (uiModel, list) = state.data

                // A successful result with an empty list is shown as the error state, not as an
                // empty list.
                if (list.isEmpty()) {
                    owner.showError()
                } else {
                    owner.showPreferences(uiModel, list)
                }
            }

            Resource.Loading -> {
                owner.showError()
            }

            else -> Unit
        }
    }
}
