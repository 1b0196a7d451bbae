/*
 * Wraps a PublishSubject so a bound section becomes a prefetch event, and observers of the hidden
 * read-only stream receive only events emitted after they subscribe.
 */
package app.carousel.internal

import app.carousel.CarouselSection
import app.carousel5.CarouselPrefetchEvent

internal class PrefetchEventBus {

  private val prefetchEventSubject: io.reactivex.subjects.PublishSubject<CarouselPrefetchEvent> = io.reactivex.subjects.PublishSubject.create()

  val prefetchEvents: io.reactivex.Observable<CarouselPrefetchEvent> = prefetchEventSubject.hide()

  fun publishPrefetchEvent(item: CarouselSection) {
    val prefetchEvent = CarouselPrefetchEvent(item)
    prefetchEventSubject.onNext(prefetchEvent)
  }
}
