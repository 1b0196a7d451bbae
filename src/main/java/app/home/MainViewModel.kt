package app.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.onboarding.FlavorNavigation
import app.onboarding.OnboardingView

/**
 * Holds navigation and analytics dependencies; savedStateHandle and analyticsManager stay private
 * to it.
 */
internal class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    val mainNavigation: OnboardingView,
    private val analyticsManager: AnalyticsManager,
    val flavorNavigation: FlavorNavigation
) : ViewModel()
