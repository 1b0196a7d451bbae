package app.carousel.internal

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.carousel4.CarouselTileSizes
import app.ui.content.AspectRatio

import au.com.velsarex.flash.R

import kotlin.math.roundToInt

/**
 * Provides tile item dimensions specific to a given tile variant.
 *
 */
internal interface TileDimensions {
  fun getHeight(): Int
  fun setHeight(height: Int)
  fun getWidth(): Int
  fun setWidth(width: Int)

  object TileDimensionsHelper {

    fun applyTileSize(
      tiles: TileDimensions,
      tileView: ViewGroup,
      tileVariant: AspectRatio
    ) {
      val context = tileView.context

      val screenWidth = context.resources.displayMetrics.widthPixels

      val horizontalMargin = context.resources.getDimensionPixelSize(
        R.dimen.standard_carousel_horizontal_margin
      )

      val visibleTileCount = CarouselTileSizes.getVisibleTileCount(context, tileVariant)

      // Margins come off both sides before the width is split. For example, a 1080 px screen with
      // 16 px margins and 3 tiles gives about 349 px per tile.
      val tileWidth = (screenWidth - (horizontalMargin * 2)) / visibleTileCount

      val ratio = tileVariant.getHeight() / tileVariant.getWidth()

      // Height follows the variant's aspect ratio, rounded to whole pixels.
      val tileHeight = (tileWidth * ratio).roundToInt()

      val width = tileWidth.toInt()
      val height = tileHeight

      tiles.setWidth(width)
      tiles.setHeight(height)
    }

    fun ensureMinimumHeight(
      tiles: TileDimensions,
      tileView: RecyclerView,
      tileVariant: AspectRatio
    ) {
      // configure item size programmatically
      // only the minimum height of the RecyclerView is set
      if (tiles.getHeight() == 0) {
        applyTileSize(tiles, tileView, tileVariant)
        tileView.minimumHeight = tiles.getHeight()
      }
    }

    fun applyLayoutParams(
      tiles: TileDimensions,
      tileView: ViewGroup,
      tileVariant: AspectRatio
    ) {
      // configure item size programmatically
      if (tiles.getWidth() == 0) {
        applyTileSize(tiles, tileView, tileVariant)
        val layoutParams = tileView.layoutParams
        layoutParams.width = tiles.getWidth()
        layoutParams.height = tiles.getHeight()
        // Reassigning layoutParams makes the view request a new layout.
        tileView.layoutParams = layoutParams
      }
    }
  }
}
