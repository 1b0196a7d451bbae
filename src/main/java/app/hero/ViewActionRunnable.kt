/*
 * Runs one of two actions on target: kind 0 advances an ImageSwitcher, and any other kind passes a
 * FirebaseMessaging target to b.
 */
package app.hero

import au.com.velsarex.carousel.mobile.widgets.ImageSwitcher

import com.google.firebase.messaging.FirebaseMessaging

class ViewActionRunnable(
  private val target: Any,
  private val kind: Int,
) : Runnable {
  override fun run() = when (kind) {
    0 -> (target as ImageSwitcher).showNext()
    else -> FirebaseMessaging.b(target as FirebaseMessaging)
  }
}
