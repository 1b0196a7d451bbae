/*
 * Renders a loaded HUD detail model into the extra-info fragment's views, or switches the fragment
 * to its loading or error display. The observer is invoked with each HudState and branches on it:
 * loading and success clear the error, while empty and idle hide the extra info and show one of
 * two error strings. On success it fills the headline, title, synopsis, metadata lines, quality
 * badge, episode title, watchlist button and cast/crew text from the model. Several of these steps
 * read resource booleans to choose between a theme-colour look and a styled text-appearance look.
 */
package app.flash

import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.TextAppearanceSpan
import android.view.View
import app.layout.TextSplitter
import androidx.core.view.isVisible
import app.eldalor.DisplayUtils.Helpers as DisplayUtils
import app.device2.DeviceHelper
import app.hud.details.HudDetailsUiModel
import app.hud.details.HudState
import app.ui.content.ScreenSize
import app.ui2.ResourceStrings
import app.text.fitSegments as joinFittingWidth
import app.text3.buildHeadlineText
import app.text3.buildSeparatedText
import app.text3.buildTitleText
import app.titles.generateString
import androidx.appcompat.content.res.AppCompatResources as ContextDrawableHelper
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide
import image.loader.TextStyler
import java.text.BreakIterator
import java.util.Locale
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class HudStateObserver(val fragment: HudExtraInfoFragment) : (HudState<HudDetailsUiModel>) -> Unit {

    override fun invoke(hudState: HudState<HudDetailsUiModel>) {
        when (hudState) {
            is HudState.HudStateLoading -> {
                fragment.setLoadingVisible(true)
                // An empty message with false clears any earlier error while the new data loads.
                fragment.showError("", false)
            }
            is HudState.HudStateSuccess -> {
                fragment.setLoadingVisible(false)
                fragment.showError("", false)
                val data = hudState.data
                fragment.binding.run {
                    hudExtraInfoContainer.visibility = View.VISIBLE
                    hudScrollView.visibility = View.VISIBLE
                    // The logo is submitted with the fragment as the request listener, so the
                    // fragment receives the load result rather than an image view.
                    Glide.with(fragment.requireContext())
                        .load(Uri.parse(data.linearProviderLogoUrl))
                        .listener(fragment)
                        .submit()
                    val mainColor = DisplayUtils.parseColorOrDefault(data.mainColor)

                    // The icon is shown only when the model asks for it and the parsed colour is
                    // not fully transparent; a colour that parses to Color.TRANSPARENT hides it.
                    hudHeadlineIcon.isVisible = data.showHeadlineIcon && mainColor != Color.TRANSPARENT
                    // The tint is applied even when the icon is hidden, and is skipped if the view
                    // has no drawable.
                    hudHeadlineIcon.drawable?.setTint(mainColor)

                    hudBackground.setBackgroundColor(mainColor)

                    val hudHeadlineTextString =
                        buildHeadlineText(fragment.requireContext(), data.headline, data.headlineTag)

                    // This resource flag is read once and reused below for both the headline
                    // colour and the episode title styling.
                    val isApplyThemeColor = fragment.resources.getBoolean(R.bool.is_apply_video_theme_color_to_hud_info)
                    TextStyler.applyText(hudHeadlineText, hudHeadlineTextString)
                    if (isApplyThemeColor) {
                        hudHeadlineText.setTextColor(mainColor)
                    }

                    val titleTextAppearance = R.style.CarouselTextAppearance_Hero_Title
                    val hudTitleTextString = buildTitleText(titleTextAppearance, fragment.requireContext(), data.titleText)
                    TextStyler.applyText(
                        hudTitleTextView,
                        data.titleLines.generateString(fragment.requireContext(), hudTitleTextString, ScreenSize.UNKNOWN)
                    )

                    // The short-circuit means the synopsis is only measured on tablets; on phones
                    // it is always a single column.
                    val isDualColumnSynopsis = DeviceHelper.isTablet(fragment.requireContext()) && run {
                        val synopsisLayout = fragment.binding.hudScrollView
                        // Lays out the whole synopsis at the scroll view's width, using the first
                        // column's paint and line spacing, so the height matches what a single
                        // column would need.
                        val staticLayout = StaticLayout.Builder.obtain(
                            data.synopsisText, 0, data.synopsisText.length,
                            hudSynopsisTextFirst.paint, synopsisLayout.width)
                            .setLineSpacing(hudSynopsisTextFirst.lineSpacingExtra,
                                hudSynopsisTextFirst.lineSpacingMultiplier)
                            .build()
                        // Two columns are used only when that single-column height exceeds the
                        // configured threshold dimension.
                        staticLayout.height > fragment.resources.getDimensionPixelSize(R.dimen.hud_synopsis_double_columns_height)
                    }
                    if (isDualColumnSynopsis) {
                        // Split synopsis text into 2 columns

                        val newData = data.synopsisText
                        // Paragraph breaks are tried first, so a multi-line synopsis is split
                        // between lines rather than inside one.
                        val lines = newData.split(System.lineSeparator())
                        var splitText: Pair<String, String>? = null
                        // Paragraph splitting passes 75 to splitIndex, while the sentence fallback
                        // below passes 50.
                        val splitPercentage = 75
                        if (lines.size > 1) {
                            val splitIndex = TextSplitter.splitIndex(splitPercentage, lines)
                            if (splitIndex != null) {
                                splitText = Pair(
                                    lines.take(splitIndex).joinToString(System.lineSeparator()),
                                    lines.takeLast(lines.size - splitIndex)
                                        .joinToString(System.lineSeparator())
                                )
                            }
                        }
                        // Fall back to splitting by sentences, then by words
                        if (splitText == null) {
                            val sentenceIterator = BreakIterator.getSentenceInstance()
                            val sentence = TextSplitter.split(newData, sentenceIterator)
                            if (sentence.size > 1) {
                                val splitIndex = TextSplitter.splitIndex(50, sentence)
                                if (splitIndex != null) {
                                    splitText = Pair(
                                        sentence.take(splitIndex).joinToString(""),
                                        sentence.takeLast(sentence.size - splitIndex).joinToString(""))
                                }
                            }
                            // Reached when there is at most one sentence or no sentence split
                            // index was found.
                            if (splitText == null) {
                                val wordIterator = BreakIterator.getWordInstance()
                                val word = TextSplitter.split(newData, wordIterator)
                                // Rounds up so the first column gets the extra piece on an odd
                                // count; 7 pieces give ceil(3.5) = 4 in the first column and 3 in
                                // the second.
                                val wordIndex = Math.ceil((word.size / 2f).toDouble()).toInt()
                                splitText = Pair(
                                    word.take(wordIndex).joinToString(""),
                                    word.takeLast(word.size - wordIndex).joinToString(""))
                            }
                        }
                        // splitText is non-null here because the word fallback always assigns it.
                        TextStyler.applyText(hudSynopsisTextFirst, splitText.first)
                        TextStyler.applyText(hudSynopsisTextSecond, splitText.second)
                        hudSynopsisTextSecond.isVisible = true
                    } else {
                        TextStyler.applyText(hudSynopsisTextFirst, data.synopsisText)
                        hudSynopsisTextSecond.isVisible = false
                    }

                    val sBodySize = fragment.resources.getDimension(R.dimen.textSize_s)
                    // The info segments are fitted against the fragment's metadata width at the
                    // small body text size, and the result is joined with the same " · " separator
                    // below.
                    val infoTextString = hudInfoTextView.joinFittingWidth(
                        data.infoText, " · ", fragment.metadataWidth.value, sBodySize
                    )
                    // The badge is shown only when a URL is present; DiskCacheStrategy.ALL caches
                    // both the original and the transformed image on disk.
                    if (data.qualityBadgeUrl.isNotEmpty()) {
                        fragment.binding.hudQualityBadge.apply {
                            isVisible = true
                            Glide.with(this)
                                .load(Uri.parse(data.qualityBadgeUrl))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(this)
                        }
                    } else {
                        fragment.binding.hudQualityBadge.isVisible = false
                    }
                    val infoTextStringBuilder =
                        buildSeparatedText(fragment.requireContext(), infoTextString, " · ",
                            TextStyler.defaultTextSpan(fragment.requireContext()))
                    TextStyler.applyText(hudInfoTextView, infoTextStringBuilder)

                    // Display episode title based on variant
                    val useEditorialLabelForTitle = fragment.resources.getBoolean(
                        R.bool.use_editorial_label_for_title)
                    // A resource flag decides whether the editorial label or the episode title
                    // fills this view.
                    val episodeTitleText = if (useEditorialLabelForTitle) {
                        data.editorialLabel
                    } else {
                        data.episodeTitleText
                    }
                    // Locale.ENGLISH keeps the uppercasing independent of the device locale; the
                    // theme branch colours plain text, while the other branch styles it with the
                    // light headline appearance.
                    if (isApplyThemeColor) {
                        TextStyler.applyText(hudEpisodeTitleText,
                            episodeTitleText.uppercase(Locale.ENGLISH))
                        hudEpisodeTitleText.setTextColor(mainColor)
                    } else {
                        val episodeTitleTextString =
                            buildTitleText(
                                R.style.CarouselTextAppearance_Headline_Light, fragment.requireContext(),
                                episodeTitleText.uppercase(Locale.ENGLISH),
                            )
                        TextStyler.applyText(hudEpisodeTitleText, episodeTitleTextString)
                    }

                    // The divider and the watchlist button are mutually exclusive, so exactly one
                    // of them is visible.
                    if (data.showAddWatchlistButton) {
                        lineDivider.visibility = View.GONE
                        addToWatchlist.visibility = View.VISIBLE
                        hudWatchlistButton.setOnClickListener(FlashHudClickListener(fragment))
                        // The tick selector marks an item already on the watchlist and the plus
                        // selector marks one that is not; with no attached context the foreground
                        // becomes null.
                        hudWatchlistButton.foreground = fragment.context?.let {
                            ContextDrawableHelper.getDrawable(it,
                                if (data.isAddToWatchlistActive) R.drawable.selector_watchlist_tick
                                else R.drawable.selector_watchlist_plus)
                        }
                    } else {
                        addToWatchlist.visibility = View.GONE
                        lineDivider.visibility = View.VISIBLE
                    }
                    // Tags go through the same width fitting and separator styling as the info
                    // line.
                    val hudTagsTextString =
                        hudTagsText.joinFittingWidth(
                            data.tags, " · ", fragment.metadataWidth.value, sBodySize
                        )
                    val hudTextStringBuilder =
                        buildSeparatedText(fragment.requireContext(), hudTagsTextString, " · ",
                            TextStyler.defaultTextSpan(fragment.requireContext()))
                    TextStyler.applyText(hudTagsText, hudTextStringBuilder)

                    // Every cast/crew pair is appended to this single builder, giving one
                    // "caption: value" line per pair.
                    val castSpanStringBuilder = SpannableStringBuilder()
                    val castCrew = data.castCrew

                    val spanStrings = mutableListOf<SpannableStringBuilder>()
                    for (pair in castCrew) {
                        val context = fragment.requireContext()
                        val captionTextAppearance = R.style.CarouselTextAppearance_Synopsis_CastCrew

                        // An empty caption yields a line that starts with ": ".
                        val captionTextString: CharSequence = if (pair.first.isEmpty()) {
                            ""
                        } else {
                            SpannableStringBuilder().apply {
                                val spanText = TextAppearanceSpan(
                                    context,
                                    captionTextAppearance
                                )
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the caption style from spreading
                                // to the ": " and the value appended right after it; ("Director",
                                // "X") renders "Director" styled, then ": X" and a newline.
                                append(pair.first, spanText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        val spanString = castSpanStringBuilder
                            .append(captionTextString).append(": ")
                            .append(pair.second).append("\n")
                        spanStrings.add(spanString)
                    }

                    TextStyler.applyText(hudCastCrewText, castSpanStringBuilder)
                }
            }
            is HudState.HudStateEmpty -> {
                // Empty and idle states differ only in which error string is shown.
                fragment.setLoadingVisible(false)
                fragment.hideExtraInfo()
                fragment.showError(
                    ResourceStrings.getString(fragment.requireContext(), R.string.hud_details_error), true)
            }
            is HudState.HudStateIdle -> {
                fragment.setLoadingVisible(false)
                fragment.hideExtraInfo()
                fragment.showError(
                    ResourceStrings.getString(fragment.requireContext(), R.string.hud_player_error), true)
            }
        }
    }
}
