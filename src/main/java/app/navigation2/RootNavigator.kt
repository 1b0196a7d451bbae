package app.navigation2

import au.com.velsarex.network.model.Profile
import app.onboarding.FavouritesView
import app.onboarding.FragmentNavigator
import app.settings.AboutFragment
import app.settings.AccountSettingsFragment
import app.settings.HelpSupportFragment
import app.settings.ProfileFragment
import app.settings.SettingsFragment

/**
 * Each callback routes to one settings screen. Most open as sheets, while a profile opens as a
 * dialog built with no path.
 */
class RootNavigator(
    private val rootNavigator: FragmentNavigator
) : FavouritesView {

    override fun refreshFavourites() {
        rootNavigator.showSheet(AboutFragment())
    }

    override fun saveFavourites() {
        rootNavigator.showSheet(HelpSupportFragment())
    }

    override fun clearFavourites() {
        rootNavigator.showSheet(SettingsFragment())
    }

    override fun showFavouriteProfile(profile: Profile) {
        rootNavigator.showDialog(
            ProfileFragment.newInstance(
                path = null,
                profile = profile
            )
        )
    }

    override fun showContent() {
        rootNavigator.canGoBack()
    }

    override fun hideContent() {
        rootNavigator.showSheet(AccountSettingsFragment())
    }


}
