package app.ui.click

import android.view.View
import app.preferences.SkipPreferencesFragment
import au.com.velsarex.flash.R
import analytics.AnalyticsEvent

class OnboardingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // media3's own branch (R8 merged it here): the track-selection settings item
                // click inside PlayerControlView (private adapter, b_2.a_2). media3 runs it from its own
                // class; nothing in this app builds this listener with kind 0.
            }
            else -> {
                (target as SkipPreferencesFragment).viewModel.let { profileViewModel ->
                    profileViewModel.analyticsManager.trackAction(AnalyticsEvent.OnboardingEvent.OnboardingSkipEvent)
                    profileViewModel.analyticsManager.trackAction(AnalyticsEvent.OnboardingEvent.FinishProfileEvent)
                    profileViewModel.profilePreferencesHelper.recordStep("onboardingSkipped")
                    profileViewModel.profilePreferencesHelper.onboardingComplete.trigger()
                }
            }
        }
    }
}
