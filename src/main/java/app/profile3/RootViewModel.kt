/*
 * View model holding only its injected fragment navigator and analytics manager, with no state or
 * behaviour.
 */
package app.profile3

import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.onboarding.FragmentNavigator
import javax.inject.Inject

class RootViewModel @Inject constructor(
    val rootNavigation: FragmentNavigator,
    val analyticsManager: AnalyticsManager,

) : ViewModel()
