/*
 * Chooses between the app's own rate-us prompt and the platform in-app review. When a prompt is
 * available, it shows the primary rate-us stage. Otherwise it launches the review flow stored by
 * ReviewRequestListener.
 */
package app.home

import app.ratings.FlowStage
import au.com.velsarex.mobile.MainActivity
import com.google.android.gms.tasks.TaskExecutors

internal class ReviewPromptHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isPromptAvailable: Boolean) {
        if (isPromptAvailable) {
            activity.showRateUsPrompt(FlowStage.PRIMARY)
        } else {
            // Without a stored flow there is nothing to launch, so it returns quietly.
            val flow = activity.inAppReviewFlow ?: return
            val reviewManager = activity.inAppReviewManager
            val launchFlowTask = reviewManager.launchReviewFlow(activity, flow)

            launchFlowTask.addOnFailureListener(
                TaskExecutors.MAIN_THREAD,
                ReviewLaunchFailureListener()
            )
            launchFlowTask.addOnCompleteListener(ReviewLaunchListener())
        }
    }
}
