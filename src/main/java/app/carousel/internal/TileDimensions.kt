/*
 * Computes a carousel tile's pixel size from screen width, horizontal margin, visible tile count
 * and aspect ratio, storing the width in tileWidth and the height in scrollOffset. The two other
 * helpers compute lazily: each acts only while the value it checks is still zero. They then apply
 * the height as the RecyclerView's minimum height, or apply both values as the view's layout
 * params.
 */
package app.carousel.internal

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.carousel4.getVisibleTileCount
import app.ui.content.AspectRatio

import au.com.velsarex.flash.R

import kotlin.math.roundToInt

/**
 * Provides tile item dimensions specific to a given tile variant.
 *
 */
interface TileDimensions {
  var scrollOffset: Int
  var tileWidth: Int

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

      val visibleTileCount = context.getVisibleTileCount(tileVariant)

      val tileWidth = (screenWidth - (horizontalMargin * 2)) / visibleTileCount

      val ratio = tileVariant.height / tileVariant.width

      // For example, a tile width of 320 and a ratio of 0.5625 give a height of 180.
      val tileHeight = (tileWidth * ratio).roundToInt()

      val width = tileWidth.toInt()
      val height = tileHeight

      tiles.tileWidth = width
      // The height is stored in scrollOffset, which ensureMinimumHeight and applyLayoutParams read
      // back as the tile height.
      tiles.scrollOffset = height
    }

    fun ensureMinimumHeight(
      tiles: TileDimensions,
      tileView: RecyclerView,
      tileVariant: AspectRatio
    ) {
      // configure item size programmatically
      // only the minimum height of the RecyclerView is set
      if (tiles.scrollOffset == 0) {
        applyTileSize(tiles, tileView, tileVariant)
        tileView.minimumHeight = tiles.scrollOffset
      }
    }

    fun applyLayoutParams(
      tiles: TileDimensions,
      tileView: ViewGroup,
      tileVariant: AspectRatio
    ) {
      // configure item size programmatically
      if (tiles.tileWidth == 0) {
        applyTileSize(tiles, tileView, tileVariant)
        val layoutParams = tileView.layoutParams
        layoutParams.width = tiles.tileWidth
        layoutParams.height = tiles.scrollOffset
        tileView.layoutParams = layoutParams
      }
    }
  }
}
