/*
 * On a click, it tracks FinishProfileEvent, then records the "onboardingCompleted" step, and
 * finally fires the helper's onboardingComplete trigger, in that order.
 */
package app.preferences

import android.view.View
import analytics.AnalyticsEvent.OnboardingEvent.FinishProfileEvent

class CompleteClickListener(private val fragment: ProfilePreferencesFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment.viewModel) {
            analyticsManager.trackAction(FinishProfileEvent)
            profilePreferencesHelper.recordStep("onboardingCompleted")
            profilePreferencesHelper.onboardingComplete.trigger()
        }
    }
}
