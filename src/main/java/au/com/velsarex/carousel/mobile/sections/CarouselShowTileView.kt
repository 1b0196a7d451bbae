/*
 * Renders one show tile by inflating its binding into this layout and reading style flags and
 * drawables once in init, which bind() and updateFocusState() then use. bind() fills the tile from
 * a CarouselShowTileUiModel, with extra branches for landscape tablets and for TV, and loads
 * images through Glide. updateFocusState() changes header visibility, the focus indicator and the
 * thumbnail scale when focus changes.
 */
package au.com.velsarex.carousel.mobile.sections

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import bindings.CarouselShowTileBinding
import com.bumptech.glide.Glide
import app.device2.DeviceHelper
import app.carousel5.ButtonClickEvent
import app.text3.buildSeparatedText
import images.ImageOptions
import app.carousel.CarouselShowTileUiModel
import app.util.TypedArrayHelper
import textsupport.TextSupport
import app.auth.setTextOrHide
import theme.FocusChangeListener
import app.theme.ItemClickListener
import app.theme.ShortAnimationDuration
import app.theme.ThemeColor
import app.theme.ThemeResolver

/**
 * View used to render a [CarouselShowTileUiModel] on mobile and TV
 */
class CarouselShowTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Updates the header, focus indicator and thumbnail scale of a tile for its focus state
     * @param binding [CarouselShowTileBinding] to render the layout state
     * @param item [CarouselShowTileUiModel] to rely on the header text in the update state
     * @param view used for the animation and the focus indicator
     * @param itemFocused whether or not the item is focused or not
     */
    fun updateFocusState(
        binding: CarouselShowTileBinding,
        item: CarouselShowTileUiModel,
        view: CarouselShowTileView,
        itemFocused: Boolean
    ) {
        // Inside run, the binding parameter wins over the member, so the header is updated through
        // that parameter, while the indicator, the thumbnail, showFocusIndicator and
        // animationDuration all come from the passed view.
        view.run {
            // INVISIBLE rather than GONE keeps the header's space, so the layout does not shift as
            // focus moves.
            binding.itemHeader?.visibility = if (itemFocused || item.isHeaderVisible) VISIBLE else INVISIBLE
            binding.itemHeader?.text = item.header
            view.binding.focusIndicatorView?.visibility = when {
                // When the style flag is off, the indicator stays GONE whatever the focus state.
                !showFocusIndicator -> GONE
                itemFocused -> VISIBLE
                else -> INVISIBLE
            }
            view.binding.videoThumbnailLayout?.animate()?.apply {
                duration = animationDuration
                // A focused thumbnail grows to 112% of its size over the short duration and
                // animates back to 1 when focus leaves.
                scaleX(if (itemFocused) 1.12f else 1F)
                scaleY(if (itemFocused) 1.12f else 1F)
            }
        }
    }

    /**
     * Lazy, so the duration is resolved only when the first focus animation runs.
     */
    private val animationDuration: Long by lazy(ShortAnimationDuration(this))

    private val placeholderDrawable: Drawable
    private val errorDrawable: Drawable
    private val maxSynopsisLines: Int
    private val showFocusIndicator: Boolean
    private val showResumeProgress: Boolean

    internal val binding = CarouselShowTileBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // Every attribute is read here because the private vals above must be assigned once at
        // construction, and the array is recycled only after the last read.
        val typedArray = context.obtainStyledAttributes(
            null,
            R.styleable.CarouselShowTileView
        )
        placeholderDrawable = TypedArrayHelper.readDrawable(typedArray, 11)
        errorDrawable = TypedArrayHelper.readDrawable(typedArray, 2)
        maxSynopsisLines = TypedArrayHelper.readInt(typedArray, 16)
        showFocusIndicator = TypedArrayHelper.readBoolean(typedArray, 1)
        showResumeProgress = TypedArrayHelper.readBoolean(typedArray, 0)
        typedArray.recycle()
    }

    fun bind(
        item: CarouselShowTileUiModel,
        onItemClickListener: (ButtonClickEvent) -> Unit
    ) {
        // On landscape tablets the most-recent header and the normal header never show together,
        // and text goes only into the one that is visible.
        if (DeviceHelper.isTablet(context) && DeviceHelper.isLandscape(context)) {
            // Update the most recent program UI.
            binding.mostRecentItemHeader?.visibility = if (item.isMostRecent) VISIBLE else GONE
            binding.mostRecentItemIcon?.visibility = if (item.isMostRecent) VISIBLE else GONE
            val iconTint = ThemeResolver.resolveColor(context, ThemeColor.BRAND)
            binding.mostRecentItemIcon?.drawable?.setTint(iconTint)
            binding.itemHeader?.visibility = if (!item.isMostRecent && item.isHeaderVisible) VISIBLE else GONE

            if (item.isMostRecent) {
                binding.mostRecentItemHeader?.setTextOrHide(item.header)
            } else if (item.isHeaderVisible) {
                binding.itemHeader?.setTextOrHide(item.header)
            }
        } else if (DeviceHelper.isTv(context)) {
            // Each bind installs a listener built from the current item, so focus changes on a
            // recycled view use this item's header.
            binding.root.onFocusChangeListener = null
            binding.root.onFocusChangeListener = FocusChangeListener(binding, item, this)
            binding.itemHeader?.visibility = if (item.isHeaderVisible) VISIBLE else INVISIBLE
            binding.itemHeader?.text = item.header
            binding.resumeProgressGradient?.visibility = if (showResumeProgress) VISIBLE else GONE
            binding.resumeTitle?.visibility = if (showResumeProgress) VISIBLE else GONE
            binding.resumeTitle?.text = item.resumeText
        }

        binding.titleText.setTextOrHide(item.title)
        // On TV the separators are widened to match separatorText, so "2019 | PG" becomes "2019
        // |   PG".
        val infolineText = if (DeviceHelper.isTv(context)) {
            item.infoText.replace(" | ", "   |   ")
        } else {
            item.infoText
        }

        val separatorText = if (!DeviceHelper.isTv(context)) {
            " | "
        } else {
            "   |   "
        }

        TextSupport.setFormattedText(binding.infolineText, buildSeparatedText(context, infolineText, separatorText))
        val qualityBadgeUrl = item.qualityBadgeUrl
        binding.itemQualityBadge.apply {
            // An empty badge URL hides the view and skips the image load.
            if (qualityBadgeUrl.isNotEmpty()) {
                visibility = VISIBLE
                Glide.with(this@CarouselShowTileView.context)
                    .load(Uri.parse(qualityBadgeUrl))
                    .apply(ImageOptions.DEFAULT)
                    .into(this)
            } else {
                visibility = GONE
            }
        }
        binding.synopsisText.maxLines = maxSynopsisLines
        binding.synopsisText.setTextOrHide(item.synopsis)
        // The placeholder shows while loading and when the model is null, and the error drawable
        // shows when the load fails.
        Glide.with(context)
            .load(Uri.parse(item.imageUrl))
            .placeholder(placeholderDrawable)
            .fallback(placeholderDrawable)
            .error(errorDrawable)
            .into(binding.videoThumbnail)

        Glide.with(context)
            .load(Uri.parse(item.badgeUrl))
            .into(binding.videoBadge)

        binding.root.setOnClickListener(ItemClickListener(item, onItemClickListener))

        // Progress is hidden when the style disables it or nothing has been watched, but the
        // percentage below is still assigned.
        binding.resumeProgressView.visibility = if (!showResumeProgress || item.resumePercentage == 0) {
            GONE
        } else {
            VISIBLE
        }

        binding.resumeProgressView.percentage = item.resumePercentage
    }
}
