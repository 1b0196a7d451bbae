package carousel.grid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.auth.setTextOrHide
import app.carousel.StandardCarouselSectionUiModel
import app.carousel.internal.CarouselStyleables
import app.carousel5.ButtonClickEvent
import app.imageloading.Schedulers
import app.images.ImageUrls
import app.res.drawableAt
import app.res.intAt
import app.ui.binding.CarouselTileBinding
import app.ui.content.AspectRatio
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

/**
 * View holder for a single tile within the [GridCarouselSectionAdapter]
 */
class GridTileHolder(val binding: CarouselTileBinding) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = itemView.context

    // Lazy initialise the glide request manager
    val glideRequestManager = lazy {
        Glide.with(context)
    }

    val variant: AspectRatio
    val placeholderDrawable: Drawable?
    val errorDrawable: Drawable?

    init {
        val styledAttributes = itemView.context.obtainStyledAttributes(CarouselStyleables.StandardCarousel)

        val variantIndex = styledAttributes.intAt(7)
        // An attribute value outside AspectRatio's range throws here.
        variant = AspectRatio.values()[variantIndex]

        // Default drawable for the image
        placeholderDrawable =
            styledAttributes.drawableAt(6)

        // Drawable for when an error loading the image occurs
        errorDrawable =
            styledAttributes.drawableAt(5)

        // Both drawables are read before recycling. The array cannot be used afterwards.
        styledAttributes.recycle()

        // Set the width, height and margins of the tile
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMarginEnd(0)

            width = getTileWidth()
            height = getTileHeight()

        }.apply { itemView.layoutParams = this }
    }

    fun getTileWidth(): Int {
        val variantDimen = if (variant == AspectRatio.TALL) R.dimen.grid_tile_width_variant_tall
            else R.dimen.grid_tile_width_variant_wide

        return context.resources.getDimensionPixelSize(variantDimen)
    }

    /**
     * Keeps the variant's aspect ratio. For example, width 300 with variant width 2 and height 3
     * gives 300 × 1.5 = 450.
     */
    fun getTileHeight() = (getTileWidth() *
            (variant.height.toFloat() / variant.width.toFloat())).roundToInt()

    fun bind(
        item: StandardCarouselSectionUiModel.StandardCarouselTile,
        onItemClickListener: (ButtonClickEvent) -> Unit
    ) {
        with(binding) {
            // Content description for the metadata image
            metadataImage.contentDescription = item.metadataContentDesc

            // Bind to the metadata image
            val imageUrl =
                if (variant == AspectRatio.TALL) item.portraitImageUrl else item.landscapeImageUrl
            // The same width sizes the image URL, the Glide override and the image view, so the
            // fetched image fits the tile.
            val targetWidth = getTileWidth()
            val thumbnailUrl = ImageUrls.forWidth(targetWidth, imageUrl)

            glideRequestManager.value
                .load(thumbnailUrl)
                .override(targetWidth, getTileHeight())
                .apply(Schedulers.requestOption())
                .placeholder(placeholderDrawable)
                .fallback(placeholderDrawable)
                .error(errorDrawable)
                .into(metadataImage)

            // Override the width and height of the image
            metadataImage.layoutParams.width = targetWidth
            metadataImage.layoutParams.height = getTileHeight()

            // Clip the image to its outline
            metadataImage.clipToOutline = true

            // Bind the overlay progress
            resumeProgress.percentage = item.resumePercentage
            resumeProgress.fgColor = Color.WHITE

            // Hide the overlay progress view if there is no resume percentage
            val showResumeProgress = item.resumePercentage != 0

            // The progress bar and its gradient always show and hide together.
            resumeProgress.isVisible = showResumeProgress
            resumeGradient.isVisible = showResumeProgress

            // Bind the overlay
            tileOverlayContainer.isVisible = item.overlay.isNotEmpty()

            // A new span is built on every bind.
            val textAppearanceSpan = TextAppearanceSpan(
                context,
                R.style.CarouselTextAppearance_Overlay
            )

            val spannableString = SpannableStringBuilder().apply {
                // With an empty overlay the builder stays empty.
                if (item.overlay.isNotEmpty()) {
                    append(item.overlay, textAppearanceSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            tileOverlayText.setTextOrHide(spannableString)

            // Set a click listener on the tile
            root.setOnClickListener(TileClickListener(item, onItemClickListener))
        }
    }
}
