/*
 * Gives a bitmap's memory size in bytes and fails for a recycled bitmap.
 */
package image.loader

import android.graphics.Bitmap

internal fun Bitmap.getAllocationSize() = if (isRecycled) {
  error("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
} else {
  try {
    allocationByteCount
  } catch (_: Exception) {
    // The fallback estimates bytes per pixel from the config, so a 100 x 50 RGB_565 bitmap gives
    // 10000.
    width * height * when (config) {
      Bitmap.Config.ALPHA_8 -> 1
      Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
      Bitmap.Config.RGBA_F16 -> 8
      else -> 4
    }
  }
}
