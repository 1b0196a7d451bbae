package app.carousel.internal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.content.AspectRatio

/**
 * Tile dimensions kept by the barrel holders through get/set pairs; sized by
 * [TileDimensions.TileDimensionsHelper].
 */
interface FakeDim {
    fun getWidth(): Int
    fun setWidth(width: Int)
    fun getHeight(): Int
    fun setHeight(height: Int)

    fun ensureMinimumHeight(tileView: RecyclerView, tileVariant: AspectRatio) {
        TileDimensions.TileDimensionsHelper.ensureMinimumHeight(FakeDimTiles(this), tileView, tileVariant)
    }

    fun applyTileDimensions(tileView: ViewGroup, tileVariant: AspectRatio) {
        TileDimensions.TileDimensionsHelper.applyLayoutParams(FakeDimTiles(this), tileView, tileVariant)
    }
}

/**
 * Reads and writes a [FakeDim]'s width and height as [TileDimensions]' tileWidth and scrollOffset.
 */
private class FakeDimTiles(private val dim: FakeDim) : TileDimensions {
    override var scrollOffset: Int
        get() = dim.getHeight()
        set(value) = dim.setHeight(value)
    override var tileWidth: Int
        get() = dim.getWidth()
        set(value) = dim.setWidth(value)
}
