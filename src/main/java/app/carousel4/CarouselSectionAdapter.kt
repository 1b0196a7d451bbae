/*
 * Binds StandardCarouselTile items to tile views. For each tile it sizes the card, then loads the
 * metadata and badge images with Glide, choosing portrait or landscape URLs by the holder's
 * tileVariant. It also shows the resume bar and gradient when there is progress, sets the styled
 * overlay text, fills in the resume title where the holder's style allows, and installs a click
 * listener. ListAdapter diffs each submitted list with ItemDiffCallback, so only changed tiles are
 * rebound.
 */
package app.carousel4

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.auth.setTextOrHide
import app.carousel.StandardCarouselSectionUiModel.StandardCarouselTile
import app.carousel.internal.TileDimensions.TileDimensionsHelper
import app.carousel5.ButtonClickEvent
import app.images.ImageUrls
import app.imageloading.Schedulers
import app.ui.binding.CarouselTileBinding
import app.ui.content.AspectRatio
import app.ui.content.ItemDiffCallback
import au.com.velsarex.flash.R

class CarouselSectionAdapter(
    var onItemClickListener: (ButtonClickEvent) -> Unit
) :
    ListAdapter<StandardCarouselTile, CarouselTileViewHolder>(ItemDiffCallback<StandardCarouselTile>()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselTileViewHolder {
        val binding = CarouselTileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return CarouselTileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarouselTileViewHolder, position: Int) {
        val vh = holder
        val tile = getItem(position)
        // The listener is captured at bind time, so reassigning onItemClickListener later only
        // reaches tiles that are bound afterwards.
        val onItemClickListener = onItemClickListener

        vh.binding.run {
            // Apply tile dimensions
            TileDimensionsHelper.applyLayoutParams(
                vh,
                tileCard,
                vh.tileVariant
            )

            // Display metadata

            metadataImage.contentDescription = tile.metadataContentDesc
            // TALL holders get the portrait URL and every other variant gets the landscape one;
            // the badge below uses the same rule.
            val imageUrl = if (vh.tileVariant === AspectRatio.TALL)
                tile.portraitImageUrl else tile.landscapeImageUrl
            // The URL is built for tileWidth and the image is decoded at tileWidth by
            // scrollOffset. focusedDrawable shows while loading and when the URL is null (Glide's
            // fallback case), and unfocusedDrawable shows if the load fails.
            vh.glideRequestManager.value.load(
                ImageUrls.forWidth(
                    vh.tileWidth,
                    imageUrl
                )
            )
                .override(vh.tileWidth, vh.scrollOffset)
                .apply(Schedulers.requestOption())
                .placeholder(vh.focusedDrawable)
                .fallback(vh.focusedDrawable)
                .error(vh.unfocusedDrawable)
                .into(metadataImage)

            // Display badge

            badgeImage.contentDescription = tile.badgeContentDesc

            val badgeImageUrl = if (vh.tileVariant === AspectRatio.TALL)
                tile.badgePortraitImageUrl else tile.badgeLandscapeImageUrl
            // The badge has no placeholder or error drawable, so the view shows nothing until the
            // load succeeds.
            vh.glideRequestManager.value.load(
                ImageUrls.forWidth(
                    vh.tileWidth,
                    badgeImageUrl
                )
            )
                .override(vh.tileWidth, Int.MIN_VALUE)
                .apply(Schedulers.requestOption())
                .into(badgeImage)

            // Apply progress indicator

            resumeProgress.run {
                percentage = tile.resumePercentage
                fgColor = -1
            }
            // Any nonzero percentage, negatives included, counts as progress. Only exactly 0 hides
            // the bar and the gradient.
            val tileHasResumeProgress = tile.resumePercentage != 0
            resumeProgress.visibility = if (tileHasResumeProgress) View.VISIBLE else View.GONE

            // Apply resume gradient overlay
            resumeGradient.visibility = if (tileHasResumeProgress) View.VISIBLE else View.GONE

            // Apply tile copy
            tileOverlayContainer.visibility =
                if (tile.overlay.isNotEmpty()) View.VISIBLE else View.GONE
            val overlayText = tile.overlay
            tileOverlayText.setTextOrHide(
                SpannableStringBuilder().apply {
                    // The span is created on every bind, even when the overlay is empty and the
                    // span goes unused.
                    val overlayTextAppearance =
                        TextAppearanceSpan(
                            vh.itemView.context,
                            R.style.CarouselTextAppearance_Overlay
                        )
                    // For an empty overlay the container is GONE and an empty builder is passed
                    // on.
                    if (overlayText.isNotEmpty()) {
                        append(overlayText, overlayTextAppearance, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            )

            // Display resume text when applicable
            if (vh.showsResume) {
                // When showsResume is false, resumeTitle is not touched at all.
                resumeTitle.setTextOrHide(tile.resumeText)
            }

            // A new listener on every bind replaces the old one, so a recycled view always reports
            // the tile it currently shows.
            val tileClickListener = TileClickListener(tile, onItemClickListener)
            root.run {
                setOnClickListener(tileClickListener)
            }
        }
    }

}
