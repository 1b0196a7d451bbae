package app.home

import app.ratings.FlowStage
import au.com.velsarex.mobile.MainActivity

internal class ReviewPromptHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isPromptAvailable: Boolean) {
        if (isPromptAvailable) {
            activity.showRateUsPrompt(FlowStage.PRIMARY)
        } else {
            // When the prompt isn't available, the stored review flow is launched instead; with no
            // flow stored, nothing happens.
            val flow = activity.inAppReviewFlow ?: return
            val reviewManager = activity.inAppReviewManager
            val launchFlowTask = reviewManager.a(activity, flow)

            launchFlowTask.e(
                ak.k_2.a,
                com.adobe.marketing.mobile.o_2()
            )
            launchFlowTask.b(ReviewLaunchListener())
        }
    }
}
