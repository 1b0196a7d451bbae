/*
 * Turns each RecyclerView scroll callback into a CarouselScrollEvent that maps every attached
 * section to its on-screen top and bottom. It emits the event through a PublishSubject exposed
 * read-only as scrollEvents, so subscribers see only events raised after they subscribe.
 */
package app.carousel.internal

import androidx.recyclerview.widget.RecyclerView

import app.carousel.CarouselSection
import app.carousel5.CarouselScrollEvent
import app.ui.content.CarouselPosition

import androidx.core.view.children

import io.reactivex.subjects.PublishSubject

import io.reactivex.Observable

internal class CarouselScrollListener : RecyclerView.OnScrollListener() {
  private val scrollEventSubject = PublishSubject.create<CarouselScrollEvent>()
  val scrollEvents: Observable<CarouselScrollEvent> = scrollEventSubject
    .hide()

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val positions = mutableMapOf<CarouselSection, CarouselPosition>()
    // Children whose holder isn't a SectionViewHolder, or whose item is null, are skipped; if a
    // section appears twice, the later child's bounds overwrite the earlier ones.
    recyclerView
      .children
      .forEach { view ->
        (recyclerView.getChildViewHolder(view) as? CarouselSectionAdapter.SectionViewHolder<*>)
          ?.item
          ?.let { section ->
            positions[section] = CarouselPosition(view.top, view.bottom)
          }
      }
    CarouselScrollEvent(positions)
      .let { scrollEventSubject.onNext(it) }
  }
}
