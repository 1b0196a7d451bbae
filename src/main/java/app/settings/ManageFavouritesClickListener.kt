/*
 * Handles a click by calling toggleFavourite on the fragment's onboarding navigation, passing the
 * SUMMARY step, true and the MANAGE_FAVOURITES flow.
 */
package app.settings

import android.view.View
import au.com.velsarex.network.model.Profile
import app.onboarding.OnboardingFlow

class ManageFavouritesClickListener(private val fragment : FavouritesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.onboardingNavigation.toggleFavourite(Profile.OnboardingStep.SUMMARY, true, OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES)
    }


}
