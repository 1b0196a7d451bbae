package app.home

internal class ReviewLaunchListener : ak.d_2<Void> {
    override fun onComplete(reviewTask: ak.i_2<Void>) {
        if (reviewTask.q()) {
            mr.a_2.a.i("In-App review flow task successfully completed")
        } else {
            // Passes the cause of l(), or null when l() or its cause is null.
            mr.a_2.a.e(
                reviewTask.l()?.cause,
                "An exception occurred during In-app review launch task"
            )
        }
    }
}
