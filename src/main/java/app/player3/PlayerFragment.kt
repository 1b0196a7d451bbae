package app.player3

/**
 * The name the component's inject method uses for the Shows tab.
 */
typealias PlayerFragment = app.shows.ShowsFragment
