package app.carousel2

import android.graphics.drawable.GradientDrawable

object GradientFactory {
  /**
   * Creates a linear [GradientDrawable] centred in the middle of its bounds.
   *
   * @param orientation direction of the gradient
   * @param colors gradient color array
   * @return a [GradientDrawable]
   */
  @JvmStatic
  fun createGradient(orientation: GradientDrawable.Orientation, colors: IntArray): GradientDrawable =
      GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        // Places the gradient centre in the middle of its bounds.
        setGradientCenter(0.5f, 0.5f)
        this.orientation = orientation
        this.colors = colors
      }

}
