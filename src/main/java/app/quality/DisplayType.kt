package app.quality

/**
 * The quality the home and detail pages show: UHD where the device can play it, an upsell badge on
 * UHD items otherwise offered to upgrade, HD for the rest.
 */
enum class DisplayType {
    DISPLAY_HD,
    DISPLAY_UHD,
    DISPLAY_UPSELL
}
