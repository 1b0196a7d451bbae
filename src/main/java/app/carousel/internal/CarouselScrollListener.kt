package app.carousel.internal

import androidx.recyclerview.widget.RecyclerView

import app.carousel.CarouselSection
import app.carousel5.CarouselScrollEvent
import app.ui.content.CarouselPosition

import m3.g1_2

import sq.b_2

import tp.l_2

internal class CarouselScrollListener : RecyclerView.OnScrollListener() {
  private val scrollEventSubject = b_2<CarouselScrollEvent>()
  val scrollEvents: l_2<CarouselScrollEvent> = scrollEventSubject
    .hide()

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // The map is rebuilt on every scroll callback, so each event holds only the sections currently
    // attached as children.
    val positions = mutableMapOf<CarouselSection, CarouselPosition>()
    g1_2
      .a(recyclerView)
      .forEach { view ->
        (recyclerView.getChildViewHolder(view) as? CarouselSectionAdapter.SectionViewHolder)
          ?.item
          ?.let { section ->
            positions[section] = CarouselPosition(view.top, view.bottom)
          }
      }
    CarouselScrollEvent(positions)
      .let { scrollEventSubject.onNext(it) }
  }
}
