/*
 * Maps onboarding steps to preference fragments and passes them to a FragmentNavigator, as the
 * OnboardingFlow implementation. Every method builds new fragment instances on each call and holds
 * no state besides the navigator. The Boolean results report only whether a fragment was built for
 * the given step, not what the navigator did with it.
 */
package app.navigation2

import analytics.youbora.BaseClickableFragment
import app.onboarding.FragmentNavigator
import app.onboarding.OnboardingFlow
import app.preferences.CategoryPreferencesFragment
import app.preferences.ChannelPreferencesFragment
import app.preferences.ProfilePreferencesFragment
import app.preferences.RemovePreferenceFragment
import app.preferences.SkipPreferencesFragment
import app.preferences.WelcomeFragment
import au.com.velsarex.network.model.Profile
import profile.onboarding.ProfilePreferenceUiModel

class OnboardingNavigator(
        private val rootNavigation: FragmentNavigator
) : OnboardingFlow {

    override fun start() {
        rootNavigation.dismissDialog()
    }

    override fun finish() {
        rootNavigation.showSheet(SkipPreferencesFragment())
    }

    /**
     * Builds a fresh RemovePreferenceFragment, sets its preference model and callbacks before
     * handing it over, and passes it to removeSheet.
     */
    override fun navigate(navigationFlow: OnboardingFlow.NavigationFlow, preference: ProfilePreferenceUiModel) {
        rootNavigation.removeSheet(
                RemovePreferenceFragment()
                        .apply {
                            preferenceHelper = preference
                            preferenceCallbacks = navigationFlow
                        }
        )
    }

    /**
     * Builds every fragment up to and including the given step, all with the ONBOARDING flow, and
     * passes each to removeSheet in order. Example: CATEGORIES gives two fragments (channel, then
     * category), both passed, and the result is true.
     */
    override fun isFavourite(state: Profile.OnboardingStep): Boolean {
        return listOf<BaseClickableFragment>()
                .let {
                    when (state) {
                        Profile.OnboardingStep.WELCOME -> listOf(
                                WelcomeFragment()
                        )
                        Profile.OnboardingStep.CHANNEL -> listOf(
                                ChannelPreferencesFragment.Factory.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING)
                        )
                        Profile.OnboardingStep.CATEGORIES -> listOf(
                                ChannelPreferencesFragment.Factory.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING),
                                CategoryPreferencesFragment.Factory.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING)
                        )
                        Profile.OnboardingStep.SUMMARY -> listOf(
                                ChannelPreferencesFragment.Factory.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING),
                                CategoryPreferencesFragment.Factory.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING),
                                ProfilePreferencesFragment.newInstance(OnboardingFlow.NavigationFlow.ONBOARDING)
                        )
                        else -> {
                            // Steps outside the four listed give an empty list, so nothing is
                            // passed to the navigator and any() returns false.
                            listOf()
                        }
                    }
                }
                .also { fragments ->
                    fragments.forEach { rootNavigation.removeSheet(it) }
                }
                .any()
    }

    override fun showStep(navigationFlow: OnboardingFlow.NavigationFlow) {
        // The check looks up the fragment by its class name, so a second
        // ProfilePreferencesFragment is not added while one is already present.
        if (!rootNavigation.hasFragment(ProfilePreferencesFragment::class.java.name)) {
            rootNavigation.removeSheet(
                    ProfilePreferencesFragment.newInstance(
                            navigationFlow
                    )
            )
        }
    }

    /**
     * Unlike isFavourite, this builds only the single fragment for the step, using the caller's
     * flow instead of ONBOARDING.
     */
    override fun toggleFavourite(state: Profile.OnboardingStep, show: Boolean, navigationFlow: OnboardingFlow.NavigationFlow): Boolean {
        return when (state) {
            Profile.OnboardingStep.WELCOME -> WelcomeFragment()
            Profile.OnboardingStep.CHANNEL -> ChannelPreferencesFragment.Factory.newInstance(navigationFlow)
            Profile.OnboardingStep.CATEGORIES -> CategoryPreferencesFragment.Factory.newInstance(navigationFlow)
            Profile.OnboardingStep.SUMMARY -> ProfilePreferencesFragment.newInstance(navigationFlow)
            else -> null
        }
                ?.let {
                    if (show) {
                        rootNavigation.removeSheet(it)
                    } else {
                        rootNavigation.showDialog(it)
                    }
                    true
                } ?: false
    }
}
