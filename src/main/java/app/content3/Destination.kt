package app.content3

/**
 * Where a click on a panel item or button leads; the navigation destinations implement it.
 */
interface Destination
