package app.quality

/**
 * The best quality the device and account may show: UHD, HD, or HD with a UHD upsell.
 */
enum class DisplayType {
    DISPLAY_HD,
    DISPLAY_UHD,
    DISPLAY_UPSELL
}
