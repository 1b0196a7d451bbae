package app.ui.click

import android.view.View
import androidx.media3.ui.b_2
import app.preferences.SkipPreferencesFragment
import au.com.velsarex.flash.R
import analytics.AnalyticsEvent

class OnboardingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as b_2.a_2).let { settings ->
                    val player = settings.`this$0$`.B0
                    if (player != null && player.isCommandAvailable(29)) {
                        val parameters = settings.`this$0$`.B0.getTrackParameters()
                        settings.`this$0$`.B0.setTrackParameters(parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build())

                        settings.`this$0$`.f.b[1] = settings.`this$0$`.getResources().getString(R.string.exo_track_selection_auto)
                        settings.`this$0$`.k.dismiss()
                    }
                }
            }
            else -> {
                (target as SkipPreferencesFragment).viewModel.let { profileViewModel ->
                    profileViewModel.analyticsManager.track(AnalyticsEvent.OnboardingEvent.OnboardingSkipEvent)
                    profileViewModel.analyticsManager.track(AnalyticsEvent.OnboardingEvent.FinishProfileEvent)
                    profileViewModel.profilePreferencesHelper.recordStep("onboardingSkipped")
                    profileViewModel.profilePreferencesHelper.onboardingComplete.emit()
                }
            }
        }
    }
}
