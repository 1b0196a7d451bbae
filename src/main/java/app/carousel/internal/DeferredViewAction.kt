/*
 * A Runnable that branches on kind: 0 refreshes a CarouselSectionAdapter, then installs a fresh
 * DefaultItemAnimator; any other value hands target and view to ActivityDelegate.onActivityPosted.
 */
package app.carousel.internal

import android.app.Activity
import android.view.KeyEvent

import androidx.recyclerview.widget.DefaultItemAnimator

import app.activity.ActivityDelegate

import au.com.velsarex.carousel.mobile.CarouselRecyclerView

internal class DeferredViewAction(
  private val target: Any,
  private val view: KeyEvent.Callback,
  private val kind: Int
) : Runnable {
  override fun run() {
    // The casts follow kind, so a mismatched target or view throws ClassCastException.
    if (kind == 0) {
      val el = target as CarouselSectionAdapter
      val carouselView = view as CarouselRecyclerView
      el.notifyDataSetChanged()
      carouselView.itemAnimator = DefaultItemAnimator()
      return
    }
    ActivityDelegate.onActivityPosted(target as ActivityDelegate, view as Activity)
  }
}
