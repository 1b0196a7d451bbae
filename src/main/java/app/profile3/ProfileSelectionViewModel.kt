/*
 * Holds the navigator, the user id read from settings, and device details captured once at
 * construction. For example, SDK_INT 34 with release "14" gives "34 (Android 14)". The device name
 * is the manufacturer and model joined by a space.
 */
package app.profile3

import android.os.Build
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.onboarding.FragmentNavigator
import app.settings2.PlayerSettings

class ProfileSelectionViewModel(
    rootNavigation: FragmentNavigator,
    userPreferenceRepository: PlayerSettings,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
  val navigation: FragmentNavigator = rootNavigation

  val userId: String = userPreferenceRepository.userId
  val osVersion: String =
      Build.VERSION.SDK_INT.toString() + " (Android " + Build.VERSION.RELEASE + ")"
  val deviceName: String = Build.MANUFACTURER + " " + Build.MODEL
}
