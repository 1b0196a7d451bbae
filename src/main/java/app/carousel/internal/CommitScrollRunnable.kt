package app.carousel.internal

import au.com.velsarex.carousel.mobile.CarouselRecyclerView

/**
 * Posts a [PostLayoutRunnable], reports a zero scroll to the scroll listener and then runs the
 * commit callback.
 */
internal class CommitScrollRunnable(
    private val recyclerView: CarouselRecyclerView,
    private val commitCallback: () -> Unit,
) : Runnable {

    override fun run() {
        // Posted, so it runs on a later message-loop pass, after the zero-scroll report and
        // commitCallback below.
        recyclerView.post(ItemAnimatorResetTask(recyclerView))
        recyclerView.scrollListener.onScrolled(recyclerView, 0, 0)
        commitCallback()
    }
}
