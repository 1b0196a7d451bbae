package app.home

import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listener of the in-app review launch task; the failure itself is logged by
 * [ReviewLaunchListener], so nothing is done here.
 */
internal class ReviewLaunchFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
    }
}
