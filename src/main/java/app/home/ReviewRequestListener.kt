package app.home

import au.com.velsarex.mobile.MainActivity

internal class ReviewRequestListener(private val activity: MainActivity) : ak.d_2<ll.b_2> {
    override fun onComplete(reviewTask: ak.i_2<ll.b_2>) {
        if (reviewTask.q()) {
            // Set only when q() is true; while it stays null, ReviewPromptHandler launches
            // nothing.
            activity.inAppReviewFlow = reviewTask.m()
            mr.a_2.a.i("In-App request review flow successfully completed")
        } else {
            mr.a_2.a.e(reviewTask.l()?.cause, "An exception occurred during In-app review set up task")
        }
    }
}
