/*
 * Lays out hero buttons in a horizontal row with a drawable divider between neighbouring children,
 * and reads one integer from the HeroCarousel styleable when it is built.
 */
package au.com.velsarex.carousel.mobile.sections.hero

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import au.com.velsarex.flash.R
import app.carousel.internal.CarouselStyleables
import androidx.core.content.ContextCompat as ContextDrawableHelper

@SuppressLint("CustomViewStyleable")
internal class HeroButtonGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Obtained without an AttributeSet, so its values come only from the theme; it is recycled in
     * init.
     */
    val typedArray: TypedArray =
        context.obtainStyledAttributes(null, CarouselStyleables.HeroCarousel)

    /**
     * The hero text style (index 13 of the HeroCarousel attributes) the buttons are drawn in.
     */
    val style: Int = typedArray.getInt(13, 0)

    companion object {
        private const val defaultOrientation = LinearLayout.HORIZONTAL
    }

    init {
        typedArray.recycle()
        orientation = defaultOrientation
        // Draws the divider only between children, never before the first or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextDrawableHelper.getDrawable(context, R.drawable.hero_tile_button_divider)
    }
}
