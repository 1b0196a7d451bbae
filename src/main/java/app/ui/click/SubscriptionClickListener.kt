package app.ui.click

import android.view.View
import app.onboarding.OnboardingFlow
import app.preferences.WelcomeFragment
import au.com.velsarex.network.model.Profile
import androidx.media3.ui.b_2

class SubscriptionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as b_2.i_2).let { settings ->
                    val player = settings.`this$0$`.B0
                    if (player != null && player.isCommandAvailable(29)) {
                        val parameters = settings.`this$0$`.B0.getTrackParameters()
                        settings.`this$0$`.B0.setTrackParameters(parameters.buildUpon().clearOverridesOfType(3).clearIgnoredTextFlags().build())
                        settings.`this$0$`.k.dismiss()
                    }
                }
            }
            else -> {
                (target as WelcomeFragment).viewModel.profilePreferencesHelper.recordStep("channels")
                target.viewModel.profilePreferencesHelper.navigateTo(Profile.OnboardingStep.CHANNEL, OnboardingFlow.NavigationFlow.ONBOARDING)
            }
        }
    }
}
