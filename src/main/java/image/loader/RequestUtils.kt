/*
 * Adds request helpers on h_2. One decides from an int code whether to animate, and another picks
 * a drawable from an explicit value, then a resource ID, then a resolved fallback.
 */
package image.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import j.a_2
import ye.h_2

internal val DEFAULTS = ye.b_2(0)

// Decided by the request's int-coded precision value.
internal val h_2.shouldAnimate: Boolean
  get() = when (i) {
    1 -> false
    2 -> true
    // Code 3 is true when L.b is null and B is a ze.c_2, or when c is an af.b_2 whose view is an
    // ImageView and is the same object as B's view.
    3 -> {
      val target = c
      (L.b == null && B is ze.c_2) ||
        (target is af.b_2 && B is ze.h_2 && target.view is ImageView &&
          target.view === (B as ze.h_2).view)
    }
    else -> throw NoWhenBranchMatchedException()
  }

internal fun h_2.resolveDrawable(
  value: Drawable?,
  @DrawableRes resId: Int?,
  resolvedValue: Drawable?
): Drawable? = when {
  // Pre-existing value
  value != null -> value
  // Resource ID
  resId != null -> if (resId != 0) a_2.b(a, resId) ?:
    error("Invalid resource ID: $resId") else null
  // A resId of 0 yields null above without reaching this fallback.
  resolvedValue != null -> resolvedValue
  else -> null
}
