/*
 * Sealed platform marker; every subtype, AndroidPlatform included, inherits the fixed platform
 * name.
 */
package app.analytics2

sealed class AnalyticsPlatform {
    object AndroidPlatform : AnalyticsPlatform()
    val platformName: String = "android-mobile"
}
