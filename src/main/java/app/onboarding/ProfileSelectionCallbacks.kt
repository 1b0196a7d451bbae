package app.onboarding

import au.com.velsarex.network.model.Profile

/**
 * An interface for any UI elements that can select a [Profile]
 */
interface ProfileSelectionCallbacks {

    /**
     * Called when the flow should begin
     */
    fun onStart()

    /**
     * Called when a profile is selected
     *
     * @param profile - the selected [Profile]
     * @param showDetails - whether to show details of the profile
     */
    fun onProfileSelected(
        profile: Profile,
        showDetails: Boolean
    )
}
