/*
 * When invoked, posts a kind-0 DeferredViewAction to the carousel view, so the adapter refresh
 * runs later rather than immediately.
 */
package app.carousel.internal

import au.com.velsarex.carousel.mobile.CarouselRecyclerView

internal class AdapterPostLambda(
  private val adapter: CarouselSectionAdapter,
  private val carouselView: CarouselRecyclerView
) : () -> Unit {
  override fun invoke() {
    carouselView.post(DeferredViewAction(adapter, carouselView, 0))
  }
}
