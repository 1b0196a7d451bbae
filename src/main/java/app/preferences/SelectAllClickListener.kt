/*
 * Handles the category screen's select-all toggle. On click it reads the button's checked state,
 * sets every item's selected flag to the opposite value, sends at most one favourite analytics
 * event, publishes the selected items to the view model and redraws the whole grid.
 */
package app.preferences

import android.view.View
import analytics.AnalyticsEvent
import app.onboarding.OnboardingFlow
import profile.onboarding.ProfilePreferenceUiModel

class SelectAllClickListener(
    private val preferences: List<ProfilePreferenceUiModel>,
    private val fragment: CategoryPreferencesFragment
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Uses the checked state as read at click time: checked true clears every item, false
        // selects every item.
        preferences.forEach { it.selected = !fragment.binding.selectAllButton.isChecked }
        val flow = fragment.navigationFlow
        val selectedPreferences = preferences.filter { it.selected }
        // Only the last item is reported to analytics, whichever way the toggle went; an empty
        // list gives null and no event.
        val preference = preferences.lastOrNull()
        // Nothing selected means the toggle cleared everything, so a remove event is sent;
        // otherwise an add event is sent.
        if (selectedPreferences.isEmpty()) {
            if (flow in setOf(
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES,
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_SUMMARY,
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING
                ) && preference != null
            ) {
                preference.name?.let {
                    fragment.viewModel.analyticsManager.trackAction(
                        AnalyticsEvent.ClickEvent.RemoveFavouriteEvent(it)
                    )
                }
            }
        } else {
            if (flow in setOf(
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES,
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_SUMMARY,
                    OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING
                ) && preference != null
            ) {
                preference.name?.let {
                    fragment.viewModel.analyticsManager.trackAction(
                        AnalyticsEvent.ClickEvent.AddFavouriteEvent(it)
                    )
                }
            }
        }
        // Replaces the whole selection, e.g. three items all cleared publish an empty list.
        fragment.viewModel.mutablePreferences.value = selectedPreferences
        // A full redraw is needed because every item's flag changed in place.
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }

}
