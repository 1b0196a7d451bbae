/*
 * Fills one HeroView from a carousel tile: text fields, logo, quality badge, fitted metadata lines
 * and a rebuilt row of action buttons. The adapter calls bind, which adjusts the top padding and
 * then calls bindHeroView, which ends by calling bindButtons. Device checks from DeviceHelper and
 * a computed physical screen diagonal decide which content is shown. Button clicks go to the
 * listener passed in at bind time through per-button listener objects.
 */
package app.carousel2

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.eldalor.DisplayUtils.Helpers as AccentColors
import app.buttons.ButtonStyles
import app.carousel.HeroCarouselSection
import app.carousel5.ButtonClickEvent
import app.carousel5.WatchlistClickEvent
import app.device2.DeviceHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy as ImageCachePolicy
import image.loader.TextStyler as TextStyles
import app.text.fitSegments
import app.text.setFittedText
import app.text3.buildHeadlineText
import app.text3.buildSeparatedText
import app.theme.ThemeColor
import app.theme.ThemeResolver
import app.title.TitleFormatter
import app.ui.binding.ItemHeroCarouselTileBinding
import views.ViewGroups
import app.auth.setTextOrHide as showText
import au.com.velsarex.carousel.mobile.sections.hero.HeroButtonGroup
import au.com.velsarex.carousel.mobile.sections.hero.HeroWatchlistButton
import au.com.velsarex.carousel.mobile.widgets.HeroView
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide
import kotlin.math.pow
import kotlin.math.sqrt

// Physical screen diagonal in inches, from the real display size and the x/y densities.
private fun Context.screenDiagonalInches(): Double {
    // getRealSize includes the system bar areas, so the result covers the whole display rather
    // than just the app window.
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    val displayMetrics = resources.displayMetrics
    val widthInches = point.x.toDouble() / displayMetrics.xdpi
    val heightInches = point.y.toDouble() / displayMetrics.ydpi
    // Example: 1080x2340 px at 400 dpi on both axes gives 2.7 x 5.85 in, so the diagonal is
    // sqrt(7.29 + 34.22), about 6.44 in.
    return sqrt(heightInches.pow(2.0) + widthInches.pow(2.0))
}

class GaldeLixViewHolder(val binding: ItemHeroCarouselTileBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Lazy, so it is computed once per holder. Example: a 1080 px wide screen with a 48 px end
     * margin gives 1032 px.
     */
    private val maxWidth by lazy {
        itemView.resources.displayMetrics.widthPixels -
                itemView.resources.getDimensionPixelSize(R.dimen.hero_section_margin_end)
    }
    private val paddingTop by lazy { itemView.resources.getDimensionPixelSize(R.dimen.hero_tile_padding_top) }

    init {
        // Set once when the holder is created. This relies on layoutParams being non-null, which
        // holds because the binding is inflated with the parent.
        itemView.layoutParams.width = maxWidth
    }

    fun bind(
        item: HeroCarouselSection.Tile,
        topOffset: Int,
        itemClickListener: (ButtonClickEvent) -> Unit
    ) {
        // A zero or negative offset leaves the padding as it is, so a recycled holder keeps
        // whatever top padding an earlier bind gave it.
        if (topOffset > 0) {
            // Example: a padding resource of 24 px plus an offset of 60 gives 84 px of top
            // padding.
            val top = paddingTop + topOffset
            val heroView = binding.heroView
            heroView.setPadding(heroView.paddingLeft, top, heroView.paddingRight, heroView.paddingBottom)
        }
        bindHeroView(binding.heroView, item, itemClickListener)
    }

    private fun bindHeroView(
        heroView: HeroView,
        item: HeroCarouselSection.Tile,
        itemClickListener: (ButtonClickEvent) -> Unit
    ) {
        heroView.currentGaldeLixId = item.id
        val context = heroView.context
        // bindHeroView runs after bind's padding step, so on TV this zero top padding replaces any
        // offset applied there.
        if (DeviceHelper.isTv(context)) {
            heroView.setPadding(heroView.paddingLeft, 0, heroView.paddingRight, heroView.paddingBottom)
        }
        val views = heroView.binding
        // A blank URL makes the logo INVISIBLE rather than GONE, so it still takes up its layout
        // space.
        if (item.linearProviderLogoUrl.isNotBlank()) {
            heroView.loadProviderLogo(item.linearProviderLogoUrl)
        } else {
            heroView.binding.linearProviderLogo.visibility = View.INVISIBLE
        }

        val headline = buildHeadlineText(context, item.headline, item.headlineTag)
        views.headline.showText(headline)

        val accentColor = AccentColors.parseColorOrDefault(item.mainColor)
        // The icon shows only when the tile asks for it and the parsed color is nonzero. The tint
        // is applied either way.
        views.headlineIcon.visibility =
            if (item.showHeadlineIcon && accentColor != 0) View.VISIBLE else View.GONE
        views.headlineIcon.drawable?.setTint(accentColor)

        views.titleTextView.showText(
            TitleFormatter.format(item.titleLines, context, item.titleText, item.titleTextSize)
        )
        // The spacing mapped to the title size is added as extra pixels, with a multiplier of 1.
        val lineSpacing = context.resources.getDimension(heroView.lineSpacingMap[item.titleTextSize] ?: 0)
        views.titleTextView.setLineSpacing(lineSpacing, 1.0f)

        views.editorialTextView.setTextColor(accentColor)
        views.editorialTextView.showText(item.statusText)

        views.synopsisTextView.showText(item.synopsisText.removeSuffix("\n"))
        views.synopsisTextView.maxLines = item.synopsisMaxLines
        // This visibility is set after showText, so it decides the final state. Example: a 6.44 in
        // phone shows a non-empty synopsis, and a 4.7 in non-tablet phone hides it.
        views.synopsisTextView.visibility =
            if (item.synopsisText.isNotEmpty() &&
                (context.screenDiagonalInches() > 5.0 || DeviceHelper.isTablet(context))
            ) View.VISIBLE else View.GONE

        val textSize = heroView.resources.getDimension(R.dimen.textSize_s)
        val maxTextWidth = heroView.metadataWidth
        // The separator is taken from the text itself: " | " if it appears anywhere, otherwise a
        // middle dot. The segments are then fitted to metadataWidth at the small text size and
        // joined again with a styled separator.
        val separator = if (item.infoText.contains(" | ")) " | " else " \u00b7 "
        val info = views.infoTextView.fitSegments(item.infoText, separator, maxTextWidth, textSize)
        val infoText = buildSeparatedText(context, info, separator, separatorSpan = TextStyles.defaultSeparatorSpan(context))
        views.infoTextView.setFittedText(infoText)

        val badgeUrl = item.qualityBadgeUrl
        val badge = heroView.binding.itemQualityBadge
        if (badgeUrl.isNotEmpty()) {
            badge.visibility = View.VISIBLE
            // Glide loads the badge image straight into the view, with automatic disk caching.
            Glide.with(context).load(Uri.parse(badgeUrl)).diskCacheStrategy(ImageCachePolicy.AUTOMATIC).into(badge)
        } else {
            badge.visibility = View.GONE
        }

        // Tags always split on the middle dot. The fitted text is built before the upsell check,
        // and the upsell check then decides whether it is used.
        val tags = views.tagsTextView.fitSegments(item.tagsText, " \u00b7 ", maxTextWidth, textSize)
        val tagsText = buildSeparatedText(context, tags, " \u00b7 ", separatorSpan = TextStyles.defaultSeparatorSpan(context))
        // For upsell tiles, the tags line is forced visible and shows the string resource instead
        // of the tags.
        if (item.shouldDisplayUpsell) {
            views.tagsTextView.visibility = View.VISIBLE
            views.tagsTextView.text = context.getText(R.string.update_to_view_uhd)
        } else {
            views.tagsTextView.showText(tagsText)
        }

        // Phones show the tag line. TV and tablet show one "role: name" line per cast/crew pair,
        // with the name styled, pairs with blank names skipped and the trailing newline removed.
        // If no pairs remain, they fall back to the tag line.
        if (!DeviceHelper.isTv(context) && !DeviceHelper.isTablet(context)) {
            views.extendedInfoTextView.showText(item.tagLine)
        } else {
            val builder = SpannableStringBuilder()
            item.castCrew.asSequence()?.filter { it.second.isNotBlank() }?.forEach { pair ->
                builder.append(pair.first + ": ")
                    .append(pair.second, TextStyles.defaultTextSpan(context), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append('\n')
            }
            val pairsText = builder.removeSuffix("\n")
            views.extendedInfoTextView.showText(if (pairsText.isEmpty()) item.tagLine else pairsText)
        }

        // The buttons are rebuilt even when the group is hidden.
        views.buttonGroup.visibility = if (item.showButtons) View.VISIBLE else View.GONE
        bindButtons(views.buttonGroup, item, itemClickListener)
    }

    private fun bindButtons(
        buttonGroup: HeroButtonGroup,
        item: HeroCarouselSection.Tile,
        itemClickListener: (ButtonClickEvent) -> Unit
    ) {
        // Remember focus so it can be given back once the buttons are rebuilt.
        val hadFocus = ViewGroups.children(buttonGroup).any { it.hasFocus() }
        // Every bind rebuilds the buttons from item.buttons, in list order.
        buttonGroup.removeAllViews()
        for (button in item.buttons) {
            when (button.type) {
                // These three types share a plain watch button that shows the button text and a
                // click listener.
                HeroCarouselSection.Button.ButtonType.MAIN,
                HeroCarouselSection.Button.ButtonType.LIVE,
                HeroCarouselSection.Button.ButtonType.START -> {
                    val buttonView = HeroWatchButtonView(buttonGroup.context)
                    buttonView.text = button.text
                    buttonView.setOnClickListener(HeroButtonClickListener(itemClickListener, button))
                    buttonGroup.addView(buttonView)
                }
                HeroCarouselSection.Button.ButtonType.RESUME -> {
                    val buttonView = HeroWatchButtonView(buttonGroup.context)
                    buttonView.text = button.text
                    buttonView.resumeProgressPercentage = item.resumePercentage
                    // The progress color is the brand theme color when the group's style matches
                    // 18; otherwise it is the tile's accent color.
                    val progressColor = if (ButtonStyles.matches(buttonGroup.style, 18)) {
                        ThemeResolver.resolveColor(buttonView.context, ThemeColor.BRAND)
                    } else {
                        AccentColors.parseColorOrDefault(item.mainColor)
                    }
                    buttonView.resumeProgressColor = progressColor
                    buttonView.setOnClickListener(HeroButtonTapListener(itemClickListener, button))
                    buttonGroup.addView(buttonView)
                }
                HeroCarouselSection.Button.ButtonType.WATCHLIST -> {
                    val watchlistButton = HeroWatchlistButton(buttonGroup.context)
                    // A non-watchlist click event skips this button, and the view just created is
                    // never added. An active watchlist event selects icon state 2; otherwise state
                    // 1.
                    val event = button.clickEvent as? WatchlistClickEvent ?: continue
                    val state = if (event.active) 2 else 1
                    watchlistButton.setForegroundDrawable(ButtonStyles.watchlistIcon(buttonGroup.context, buttonGroup.style, state))
                    watchlistButton.setOnClickListener(HeroButtonPressListener(itemClickListener, button))
                    buttonGroup.addView(watchlistButton)
                }
                // Coming-soon buttons get text but no click listener.
                HeroCarouselSection.Button.ButtonType.COMING_SOON -> {
                    val buttonView = HeroWatchButtonView(buttonGroup.context)
                    buttonView.text = button.text
                    buttonGroup.addView(buttonView)
                }
                else -> Unit
            }
        }
        // Focus goes back to the group only if one of the removed children had it.
        if (hadFocus) {
            buttonGroup.requestFocus()
        }
    }
}
