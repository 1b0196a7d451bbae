/*
 * Holds a nav menu tile's binding and styling that is read once from the NavMenuCarousel styled
 * attributes: the normal and selected logo drawables, whether the focus indicator is shown, and
 * the unfocused logo alpha. It installs FocusChangeListener on the root, and that listener reads
 * these fields on every focus change.
 */
package app.navmenu

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.carousel.internal.CarouselStyleables
import app.device2.isTv
import androidx.core.content.res.getBooleanOrThrow as requireBoolean
import androidx.core.content.res.getDrawableOrThrow as requireDrawable
import app.ui.binding.NavMenuTileBinding

class NavMenuTileViewHolder(val binding: NavMenuTileBinding) :
    RecyclerView.ViewHolder(binding.root) {


    val logoDrawable: Drawable
    val selectedLogoDrawable: Drawable
    val showIndicator: Boolean
    var logoAlpha: Float
        private set

    init {
        binding.root.onFocusChangeListener = FocusChangeListener(this)
        with(
            itemView.context.obtainStyledAttributes(
                null,
                CarouselStyleables.NavMenuCarousel
            )
        ) {
            // Reads attribute indexes 3, 1, 0 and 10 of the NavMenuCarousel array; the OrThrow
            // readers throw IllegalArgumentException when an attribute is undefined.
            logoDrawable = requireDrawable(3)
            selectedLogoDrawable = requireDrawable(1)
            showIndicator = requireBoolean(0)
            // On TV the alpha comes from the theme, with 1 as the default; on other devices logos
            // are always fully opaque.
            logoAlpha =
                if (binding.root.context.isTv()) getFloat(
                    10,
                    1f
                ) else 1f
            // Recycling releases the TypedArray, so every attribute must be read before this call.
            recycle()
        }
    }


}
