/*
 * Holds the saved state handle, onboarding view, analytics manager and tab-selection callbacks
 * given at construction as read-only properties, and adds no logic of its own.
 */
package app.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.onboarding.TabSelectionCallbacks as FlavorNavigation
import app.onboarding.OnboardingView

class MainViewModel(
    val savedStateHandle: SavedStateHandle,
    val mainNavigation: OnboardingView,
    val analyticsManager: AnalyticsManager,
    val flavorNavigation: FlavorNavigation
) : ViewModel()
