/*
 * Holds small helpers for the image loader: bitmap config constants, empty headers, and a t_2
 * cached on each view through a tag. It also maps dimensions to pixel values, closes resources
 * quietly and looks up MIME types from file names.
 */
package image.loader

import android.graphics.Bitmap
import android.view.View
import android.webkit.MimeTypeMap
import au.com.velsarex.flash.R
import java.io.Closeable
import okhttp3.Headers
import ye.t_2

internal val SUPPORTED_CONFIGS: Array<Bitmap.Config> = arrayOf(
  Bitmap.Config.ARGB_8888,
  Bitmap.Config.RGBA_F16
)

internal val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

internal val EMPTY_HEADERS = Headers.Builder().build()

internal val View.requestManager: t_2 get() {
  val newManager = { t_2(this) }
  // The tag is read once without a lock and again inside synchronized, so two threads can't both
  // create, attach and store a t_2 for the same view.
  return getTag(R.id.coil_request_manager) as? t_2 ?:
  synchronized(this) {
    getTag(R.id.coil_request_manager) as? t_2 ?:
    newManager().also {
      addOnAttachStateChangeListener(it)
      setTag(R.id.coil_request_manager, it)
    }
  }
}

// Pixel size of a dimension, or the scale's extreme value when it has none.
internal fun ze.b_2.size(scale: Int): Int = when (this) {
  is ze.b_2.a_2 -> a
  else -> when (scale) {
    1 -> Int.MIN_VALUE
    2 -> Int.MAX_VALUE
    else -> throw NoWhenBranchMatchedException()
  }
}

internal fun Closeable.closeQuietly() {
  try {
    close()
  } catch (e: RuntimeException) {
    // Runtime exceptions still propagate, and only checked exceptions from close are swallowed.
    throw e
  } catch (_: Exception) { }
}

internal fun MimeTypeMap.getMimeType(filename: String?): String? {
  // Null or blank names give null. Otherwise "a/b.photo.JPG?x=1#top" is cut down to "JPG" before
  // lookup, and a name with no dot passes its whole last path segment.
  if (filename.isNullOrBlank()) return null
  // Strips fragment, query and path before taking the extension.
  return getMimeTypeFromExtension(
    filename
    .substringBeforeLast('#')
    .substringBeforeLast('?')
    .substringAfterLast('/')
    .substringAfterLast('.')
  )
}
