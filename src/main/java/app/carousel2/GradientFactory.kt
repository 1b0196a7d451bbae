package app.carousel2

import android.graphics.drawable.GradientDrawable
import app.lookup.Resolver
import app.provider.AdvertisingIdHolder
import app.provider.Provider
import app.registry.Registry
import app.registry.SessionHolder

object GradientFactory : Resolver, Provider {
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

  override fun resolve(): Any? {
    // Read only so that the holder's class is initialised first.
    AdvertisingIdHolder.values
    // Throws ClassCastException when the registry holder does not hold a SessionHolder.
    return (Registry.holder.get() as SessionHolder).read()
  }
}
