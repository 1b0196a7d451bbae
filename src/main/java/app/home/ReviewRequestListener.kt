/*
 * Completes the in-app review request. On success it stores the returned ReviewInfo on the
 * activity, where ReviewPromptHandler later reads it to launch the flow. On failure it only logs,
 * and the stored flow stays as it was.
 */
package app.home

import au.com.velsarex.mobile.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber

internal class ReviewRequestListener(private val activity: MainActivity) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(reviewTask: Task<ReviewInfo>) {
        if (reviewTask.isSuccessful) {
            activity.inAppReviewFlow = reviewTask.result
            Timber.i("In-App request review flow successfully completed")
        } else {
            Timber.e(reviewTask.exception?.cause, "An exception occurred during In-app review set up task")
        }
    }
}
