/*
 * A Runnable that gives the carousel view a new DefaultItemAnimator each time it runs.
 */
package app.carousel.internal

import androidx.recyclerview.widget.DefaultItemAnimator

import au.com.velsarex.carousel.mobile.CarouselRecyclerView

internal class ItemAnimatorResetTask(private val recyclerView: CarouselRecyclerView) : Runnable {
    override fun run() {
        recyclerView.itemAnimator = DefaultItemAnimator()
    }
}
