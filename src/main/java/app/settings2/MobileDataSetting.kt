/*
 * Networks playback may use; SharedPreferencesSettings defaults it to WIFI_ONLY.
 */
package app.settings2

enum class MobileDataSetting {
    WIFI_PLUS_CELLULAR,
    WIFI_ONLY
}
