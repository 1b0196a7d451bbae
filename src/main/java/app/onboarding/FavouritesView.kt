package app.onboarding

import au.com.velsarex.network.model.Profile

interface FavouritesView {

    fun clearFavourites()

    fun refreshFavourites()

    fun showFavouriteProfile(profile: Profile)

    fun hideContent()

    fun showContent()

    fun saveFavourites()
}
