/*
 * Base layout for hero metadata that loads a provider logo with Glide and handles that load's
 * callbacks itself, hiding the logo on failure and showing it on success through the overridable
 * showProviderLogo. Subclasses supply the logo view, and when it is null no load is started. A
 * metadata width and a line-spacing map are built lazily on first read and then reused.
 */
package app.hero

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.device2.DeviceHelper

import app.ui.content.ScreenSize

import au.com.velsarex.flash.R

import com.bumptech.glide.Glide

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.request.RequestListener as HeroTileCallbacks

import com.bumptech.glide.load.DataSource as ImageDataSource

import com.bumptech.glide.request.target.Target as ImageLoadRequest

abstract class GaldeLixMetadataLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HeroTileCallbacks<Drawable> {

  abstract val linearProviderLogo: ImageView?

  override fun onLoadFailed(exception: GlideException?, model: Any?, target: ImageLoadRequest<Drawable>, isFirstResource: Boolean): Boolean {
    // INVISIBLE keeps the logo's space in the layout, and returning false lets Glide carry on with
    // its normal failure handling for the target.
    linearProviderLogo?.visibility = View.INVISIBLE
    return false
  }

  fun loadProviderLogo(logoUrl: String) {
    linearProviderLogo?.let { imageView ->
      Glide.with(context)
        .load(Uri.parse(logoUrl))
        .listener(this)
        .into(imageView)
    }
  }

  /**
   * When showProviderLogo returns false, which is its default, Glide still sets the drawable on
   * the ImageView.
   */
  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: ImageLoadRequest<Drawable>?,
    dataSource: ImageDataSource,
    isFirstResource: Boolean
  ): Boolean = showProviderLogo()

  open fun showProviderLogo(): Boolean {
    linearProviderLogo?.visibility = View.VISIBLE
    return false
  }

  /**
   * The values are dimension resource IDs, not pixel sizes, so callers must resolve them through
   * Resources.
   */
  val lineSpacingMap: Map<ScreenSize, Int> by lazy(LineSpacingMapFactory)

  private class MetadataWidthCalculator(private val context: Context) : () -> Float {
    override operator fun invoke(): Float {
      val resources = context.resources
      // On TV, a 1920 px screen with an 80 px end margin gives 1840 times the fraction value.
      return if (DeviceHelper.isTv(context)) {
        val screenWidth = resources.displayMetrics.widthPixels
        val endMargin = resources.getDimensionPixelSize(R.dimen.hero_section_margin_end)
        val fraction = TypedValue()
        resources.getValue(R.fraction.hero_tile_metadata_percent, fraction, true)

        (screenWidth - endMargin) * fraction.float
      } else {
        resources.getDimensionPixelSize(R.dimen.hero_tile_metadata_width).toFloat()
      }
    }
  }

  private object LineSpacingMapFactory : () -> Map<ScreenSize, Int> {
    override operator fun invoke(): Map<ScreenSize, Int> = mapOf(
      ScreenSize.SMALL to R.dimen.hero_title_text_line_spacing_s,
      ScreenSize.MEDIUM to R.dimen.hero_title_text_line_spacing_m,
      ScreenSize.LARGE to R.dimen.hero_title_text_line_spacing_l,
      ScreenSize.UNKNOWN to R.dimen.hero_title_text_line_spacing_default
    )
  }

  /**
   * Evaluated only once, so later display changes do not update it.
   */
  val metadataWidth: Float by lazy(MetadataWidthCalculator(context))
}
