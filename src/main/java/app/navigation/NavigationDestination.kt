/*
 * Defines the closed set of navigation destinations, each implementing Destination. Most carry
 * only a title string, while Default and LogoutNavigationDestination are singletons with no data.
 * Because the class is sealed, a when over it can be exhaustive, so adding a subclass forces every
 * such when without an else branch to handle it.
 */
package app.navigation

import app.content3.Destination

sealed class NavigationDestination : Destination {

    /**
     * Default has no title, so code that reads a title must treat it separately.
     */
    object Default : NavigationDestination()

    /**
     * Data classes compare by title, so two destinations of the same kind and title are equal.
     */
    data class AboutNavigationDestination(val title: String) : NavigationDestination()

    data class CategoriesNavigationDestination(val title: String) : NavigationDestination()

    data class ChannelsNavigationDestination(val title: String) : NavigationDestination()

    data class HomeNavigationDestination(val title: String) : NavigationDestination()

    data class MoviesNavigationDestination(val title: String) : NavigationDestination()

    data class MyAccountNavigationDestination(val title: String) : NavigationDestination()

    data class MyProductNavigationDestination(val title: String) : NavigationDestination()

    data class KidsNavigationDestination(val title: String) : NavigationDestination()

    data class ProfileNavigationDestination(val title: String) : NavigationDestination()

    data class SettingsNavigationDestination(val title: String) : NavigationDestination()

    data class ShowsNavigationDestination(val title: String) : NavigationDestination()

    data class UserPreferencesNavigationDestination(val title: String) : NavigationDestination()

    data class BingeListsNavigationDestination(val title: String) : NavigationDestination()

    data class FlashListsNavigationDestination(val title: String) : NavigationDestination()

    data class HelpNavigationDestination(val title: String) : NavigationDestination()

    data class NotificationNavigationDestination(val title: String) : NavigationDestination()

    data class ClosedCaptionsNavigationDestination(val title: String) : NavigationDestination()

    data class SearchNavigationDestination(val title: String) : NavigationDestination()

    data class WatchlistNavigationDestination(val title: String) : NavigationDestination()

    /**
     * Logout is an object with no title, like Default.
     */
    object LogoutNavigationDestination : NavigationDestination()
}
