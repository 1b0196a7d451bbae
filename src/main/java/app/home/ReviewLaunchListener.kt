/*
 * Logs how the in-app review launch task ended: an info line on success, otherwise an error
 * carrying the cause of the task's exception, or no throwable when either the exception or its
 * cause is null.
 */
package app.home

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

internal class ReviewLaunchListener : OnCompleteListener<Void> {
    override fun onComplete(reviewTask: Task<Void>) {
        if (reviewTask.isSuccessful) {
            Timber.i("In-App review flow task successfully completed")
        } else {
            Timber.e(
                reviewTask.exception?.cause,
                "An exception occurred during In-app review launch task"
            )
        }
    }
}
