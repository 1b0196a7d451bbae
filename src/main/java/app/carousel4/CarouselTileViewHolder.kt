/*
 * Holds one tile's binding together with style values read once from the theme at construction.
 * The adapter reads them on each bind to pick images, placeholders and the resume title. A focus
 * listener is attached here as well.
 */
package app.carousel4

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.carousel.internal.CarouselStyleables
import app.carousel.internal.TileDimensions
import app.ui.binding.CarouselTileBinding
import app.ui.content.AspectRatio
import app.util.TypedArrayHelper
import com.bumptech.glide.Glide

class CarouselTileViewHolder(
    val binding: CarouselTileBinding
) : RecyclerView.ViewHolder(
    binding.root
),
    TileDimensions {

    override var scrollOffset: Int = 0
    override var tileWidth: Int = 0

    /**
     * Glide.with runs only when the first image is loaded, and the same manager is reused for
     * later binds.
     */
    val glideRequestManager = lazy { Glide.with(itemView.context) }
    val tileVariant: AspectRatio
    val focusedDrawable: Drawable
    val unfocusedDrawable: Drawable
    /**
     * Read by TileFocusListener: when this is false, the focus indicator stays GONE.
     */
    val hasProgress: Boolean
    /**
     * Read by the adapter to decide whether the resume title is filled in.
     */
    val showsResume: Boolean

    init {
        binding.root.onFocusChangeListener = TileFocusListener(this)

        // Indices 7, 6, 5, 2 and 1 are positions in CarouselStyleables.StandardCarousel. Every
        // read must finish before the recycle at the end.
        val typedArray = itemView.context.obtainStyledAttributes(null, CarouselStyleables.StandardCarousel)

        // Set tile variant

        tileVariant = AspectRatio.values()[TypedArrayHelper.getInt(typedArray, 7)]

        // Set drawables

        focusedDrawable = TypedArrayHelper.getDrawable(typedArray, 6)
        unfocusedDrawable = TypedArrayHelper.getDrawable(typedArray, 5)

        // Set tile properties

        hasProgress = TypedArrayHelper.getBoolean(typedArray, 2)
        showsResume = TypedArrayHelper.getBoolean(typedArray, 1)
        typedArray.recycle()
    }
}
