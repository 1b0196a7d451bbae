/*
 * After a profile-selection confirmation, picks the next step from the login state. It reloads
 * profiles when a profile switch was requested or no profile is current. It goes home when a
 * current profile passes the onboarding check. It starts login when the credentials are not valid.
 * A false value does nothing.
 */
package app.home

import app.deeplink.NoDeepLink
import au.com.velsarex.mobile.MainActivity

internal class ProfileSelectionHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            activity.mainViewModel.run {
                when {

                    // This branch must come first. The next one holds under the same conditions
                    // without the switch flag, so this order makes a requested profile switch
                    // reload profiles instead of going home.
                    authProvider.hasValidCredentials() &&
                            profileRepository.getCurrentProfile()?.id?.isNotBlank() == true &&
                            savedStateHandle.get<Boolean>("extra_switch_profiles") == true -> {
                        loadProfiles()
                    }

                    authProvider.hasValidCredentials() && profileRepository.getCurrentProfile()?.id?.isNotBlank() == true -> {
                        // getCurrentProfile is read again here, and if it returns null this time,
                        // nothing happens.
                        profileRepository.getCurrentProfile()?.let {
                            // Go home only when no onboarding step had to be shown
                            if (!onboardingNavigation.isFavourite(
                                    onboardingRepository.mapOnboardingState(
                                        it
                                    )
                                )
                            ) {
                                fetchSession(isLoggedIn = true)
                                homeNavigation.onClose()
                                // The main screen takes the place of the pages shown so far: the page of a link that came first shows again over it.
                                profilesObservable.value?.takeIf { it != NoDeepLink }?.let(::handleDeepLinkData)
                            }
                        }
                    }

                    authProvider.hasValidCredentials() -> {
                        loadProfiles()
                    }

                    else -> {
                        loginNavigation.onStart()
                    }
                }
            }
        }
    }
}
