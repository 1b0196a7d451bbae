package app.ui.click

import android.view.View
import app.onboarding.OnboardingFlow
import app.preferences.WelcomeFragment
import au.com.velsarex.network.model.Profile

class SubscriptionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // media3's own branch (R8 merged it here): the track-selection settings item
                // click inside PlayerControlView (private adapter, b_2.i_2). media3 runs it from its own
                // class; nothing in this app builds this listener with kind 0.
            }
            else -> {
                (target as WelcomeFragment).viewModel.profilePreferencesHelper.recordStep("channels")
                target.viewModel.profilePreferencesHelper.navigateTo(Profile.OnboardingStep.CHANNEL, OnboardingFlow.NavigationFlow.ONBOARDING)
            }
        }
    }
}
