/*
 * Holds one tile view and the styling read once from the BarrelMenuCarousel attributes when it is
 * built. That styling covers the aspect ratio, whether a focus indicator is shown, and two
 * drawable lists the adapter picks backgrounds from. A TileFocusListener calls applyFocus on each
 * focus change, and the adapter calls it again on bind.
 */
package app.barrel.tile

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.FakeDim
import app.ui.binding.ImageTextBinding
import app.ui.content.AspectRatio
import app.util.TypedArrayHelper
import image.loader.TextStyler

class TileViewHolder(
    val binding: ImageTextBinding
) : RecyclerView.ViewHolder(binding.root), FakeDim {

    private var position = 0
    override fun getWidth() = position
    override fun setWidth(width: Int) {
        position = width
    }

    private var restoredPosition = 0
    override fun getHeight() = restoredPosition
    override fun setHeight(height: Int) {
        restoredPosition = height
    }

    val menuType: AspectRatio
    val hasFocusIndicator: Boolean

    var defaultBackgrounds: List<Drawable> = listOf()
    var productBackgrounds: List<Drawable> = listOf()

    init {
        binding.root.onFocusChangeListener = TileFocusListener(this)
        val typedArray = itemView.context.obtainStyledAttributes(CarouselStyleables.BarrelMenuCarousel)
        menuType = AspectRatio.values()[TypedArrayHelper.getIntOrThrow(typedArray, 4)]
        hasFocusIndicator = TypedArrayHelper.getBooleanOrThrow(typedArray, 2)
        // Index 3 names an array resource, and -1 means it is unset, giving an empty list. Null
        // entries are dropped, so positions can shift against the resource array.
        defaultBackgrounds = typedArray.getResourceId(3, -1).let { id ->
            if (id == -1) listOf()
            else
                typedArray.resources.obtainTypedArray(id).let { array ->
                    List(array.length()) { array.getDrawable(it) }.filterNotNull().also { array.recycle() }
                }
        }
        // Loaded the same way from index 1 and used for MY_PRODUCT tiles.
        productBackgrounds = typedArray.getResourceId(1, -1).let { id ->
            if (id == -1) listOf()
            else
                typedArray.resources.obtainTypedArray(id).let { array ->
                    List(array.length()) { array.getDrawable(it) }.filterNotNull().also { array.recycle() }
                }
        }
        typedArray.recycle()
        applyTileDimensions(binding.root, menuType)
    }

    fun applyFocus(hasFocus: Boolean) {
        TextStyler.applyFontWeight(binding.titleTextView, if (hasFocus) 600 else 300)
        // Without the indicator attribute the view stays GONE. Otherwise INVISIBLE when unfocused
        // keeps its space, so the layout does not shift on focus.
        binding.focusIndicatorView.visibility = when {
            !hasFocusIndicator -> View.GONE
            hasFocus -> View.VISIBLE
            else -> View.INVISIBLE
        }
        // The selected state lets the background drawable change its look with focus.
        binding.backgroundView.isSelected = hasFocus
    }
}
