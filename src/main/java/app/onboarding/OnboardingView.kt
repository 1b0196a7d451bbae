/*
 * Declares the screen an onboarding flow drives: loading, error and empty states, profile display,
 * paired show and hide calls, and step navigation.
 */
package app.onboarding

import au.com.velsarex.network.model.Profile

interface OnboardingView : NavigationCallbacks {

    /**
     * A call with no argument passes an empty title.
     */
    fun setTitle(title: String = "")

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showEmptyState()

    fun showProfile(profile: Profile)

    fun showProfileDetails(
        title: String,
        profile: Profile
    )

    fun showFavourites()

    fun hideFavourites()

    fun showSummary()

    fun hideSummary()

    fun showNext()

    fun showPrevious()

    fun dismiss()

    fun isVisible(): Boolean

    fun showHome()

    fun showMain()

    fun onFragmentAttached()
}
