package app.player.ui

/**
 * The name the component's inject method uses for this package's [PlayerFragment].
 */
typealias PlayerUiFragment = PlayerFragment
