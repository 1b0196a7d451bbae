/*
 * Builds and fills the large featured tile of a carousel: the constructor inflates HeroBinding
 * into this ConstraintLayout and sets padding and focus rules. The static bind then copies a
 * HeroModel.Tile into the headline, title, synopsis, metadata, tags, cast and action buttons. Left
 * and right D-pad presses are handled in onKeyDown so that focus moves only among the buttons in
 * buttonGroup. The view also implements e<Drawable>: its k and r overrides switch the provider
 * logo between visible and invisible, and bind passes the view itself into the call chain that
 * starts from the logo URI.
 */
package au.com.velsarex.widgets.carousel.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import au.com.velsarex.flash.R
import app.ui.widgets.carousel.common.fitText
import app.ui.widgets.carousel.common.isFocusableIn
import app.ui.widgets.carousel.common.isLargeScreen
import app.ui.widgets.carousel.common.isScreenRatioNormal
import app.ui.widgets.carousel.common.isTablet
import app.ui.widgets.carousel.common.labelSpan
import app.ui.widgets.carousel.common.setFormattedText
import app.ui.widgets.carousel.common.valueSpan
import app.ui.widgets.carousel.common.listeners.DefaultItemClickListener
import app.ui.widgets.carousel.common.sections.hero.ActionButtonView
import app.ui.widgets.carousel.common.sections.hero.ActionClickListener
import app.ui.widgets.carousel.common.sections.hero.HeroModel
import app.ui.widgets.carousel.common.sections.hero.HeroModel.TextSize
import app.ui.widgets.carousel.common.sections.hero.ResumeActionClickListener
import app.ui.widgets.carousel.common.sections.hero.WatchlistButtonView
import app.ui.widgets.carousel.common.sections.hero.WatchlistClickListener
import app.ui.widgets.carousel.common.databinding.HeroBinding
import app.ui.widgets.carousel.common.text.TextFormatter
import app.ui.widgets.theme.color.ColorMapper

import p.d.a.c
import p.d.a.n.a
import p.d.a.n.u.r_2
import p.d.a.r.e
import p.d.a.r.j.i

class HeroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), e<Drawable> {

    /**
     * Id of the last tile given to bind; only bind writes it, so it stays null until the first
     * bind.
     */
    var currentGaldeLixId: String? = null
        private set

    /**
     * Built lazily because it needs the view's context. It holds one span for each TextSize,
     * including UNKNOWN, so a lookup with any TextSize value finds an entry.
     */
    private val textSizeToAppearanceMap: Map<TextSize, TextAppearanceSpan> by lazy {
        mapOf(
            TextSize.SMALL to TextAppearanceSpan(
                context, R.style.CarouselTextAppearance_Hero_Title_Small
            ),
            TextSize.MEDIUM to TextAppearanceSpan(
                context, R.style.CarouselTextAppearance_Hero_Title_Medium
            ),
            TextSize.LARGE to TextAppearanceSpan(
                context, R.style.CarouselTextAppearance_Hero_Title_Large
            ),
            TextSize.UNKNOWN to TextAppearanceSpan(
                context, R.style.CarouselTextAppearance_Hero_Title
            )
        )
    }

    /**
     * Holds dimension resource ids, not pixel values; bind resolves the id for the tile's textSize
     * with getDimension.
     */
    private val lineSpacingMap: Map<TextSize, Int> by lazy {
        mapOf(
            TextSize.SMALL to R.dimen.hero_title_text_line_spacing_s,
            TextSize.MEDIUM to R.dimen.hero_title_text_line_spacing_m,
            TextSize.LARGE to R.dimen.hero_title_text_line_spacing_l,
            TextSize.UNKNOWN to R.dimen.hero_title_text_line_spacing_default
        )
    }

    /**
     * Width limit handed to fitText for the info and tags lines, computed on first use and then
     * kept. On tablets it is a fraction of the screen width left after the end margin: a 1920 px
     * screen, a 96 px margin and a 0.4 fraction give (1920 - 96) * 0.4 = 729.6 px. On other
     * devices it is the fixed hero_tile_metadata_width dimension.
     */
    private val metadataWidth: Float by lazy {
        if (isTablet(context)) {
            val width = resources.displayMetrics.widthPixels
            val minimumSpace = resources.getDimensionPixelSize(R.dimen.hero_section_margin_end)
            val typedValue = TypedValue()
            resources.getValue(R.fraction.hero_tile_metadata_percent, typedValue, true)
            (width - minimumSpace) * typedValue.float
        } else {
            context.resources.getDimensionPixelSize(R.dimen.hero_tile_metadata_width).toFloat()
        }
    }

    /**
     * Assigned in init before any other member uses it; bind reaches it from the companion object.
     */
    private lateinit var binding: HeroBinding

    init {
        binding = HeroBinding.inflate(LayoutInflater.from(context), this)

        // The tile takes focus itself only when none of its descendants, such as the action
        // buttons, can take it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Lets children draw into the padding area rather than being cut off at its edge.
        clipToPadding = false

        val paddingStart = resources.getDimensionPixelSize(R.dimen.hero_tile_padding_start)
        val paddingTop = resources.getDimensionPixelSize(R.dimen.hero_tile_padding_top)
        val paddingEnd = resources.getDimensionPixelSize(R.dimen.hero_tile_padding_end)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.hero_tile_padding_bottom)
        // These are the default paddings; on tablets bind later replaces the top value.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * Only left and right are handled. Any other key returns false at once, without calling the
     * superclass, so the key is left to other handlers.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return false
        }

        val focusFinder = FocusFinder.getInstance()
        // The search is confined to buttonGroup and starts from its currently focused child, so
        // focus moves between neighbouring buttons rather than across the whole screen.
        val next = focusFinder.findNextFocus(
            binding.buttonGroup,
            binding.buttonGroup.focusedChild,
            direction
        )

        // A found view is used only when isFocusableIn accepts it for this view. Otherwise false
        // is returned and the key is not consumed, for instance when no button lies further in
        // that direction.
        return if (next != null && next.isFocusableIn(this)) {
            next.requestFocus()
            true
        } else {
            false
        }
    }

    override fun k(
        resource: Drawable?, model: Any?, target: i<Drawable>?,
        dataSource: a?, isFirstResource: Boolean
    ): Boolean {
        binding.linearProviderLogo.visibility = View.VISIBLE
        return false
    }

    override fun r(
        exception: r_2?, model: Any?,
        target: i<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        // INVISIBLE rather than GONE keeps the logo's space in the layout, matching the blank-URL
        // branch in bind.
        binding.linearProviderLogo.visibility = View.INVISIBLE
        return false
    }

    companion object {
        /**
         * Can be called again on the same view when it is reused for another tile: the text views
         * are set again and the buttons are rebuilt. paddingTop matters only on tablets, and
         * onItemClickListener is wrapped into the click listener of each button.
         */
        @JvmStatic
        fun bind(
            view: HeroView,
            item: HeroModel.Tile,
            paddingTop: Int = 0,
            showSynopsis: Boolean = true,
            onItemClickListener: (item: Any) -> Unit = DefaultItemClickListener.instance
        ) {
            view.currentGaldeLixId = item.id
            with(view.context) {
                // On tablets the top padding set in init is replaced by the paddingTop argument,
                // so the default of 0 removes it; other devices keep the init value.
                if (isTablet(this)) {
                    view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
                }
            }
            with(view.binding) {
                // For a non-blank URL, visibility is not set here but left to k and r; a blank URL
                // hides the logo at once.
                if (item.logoUrl.isNotBlank()) {
                    c.d(view.context).q(Uri.parse(item.logoUrl))
                        .L(view).K(linearProviderLogo)
                } else {
                    linearProviderLogo.visibility = View.INVISIBLE
                }
                headline.setFormattedText(
                    TextFormatter.formatHeadline(view.context, item.headlinePrimary, item.headlineSecondary)
                )
                headlineIcon.apply {
                    val iconColor = ColorMapper.toColor(item.headlineIconColor)
                    // Shown only when the tile asks for the icon and ColorMapper gives a non-zero
                    // color; the tint is still applied while the icon is hidden.
                    visibility = if (item.showHeadlineIcon && iconColor != 0) View.VISIBLE else View.GONE
                    drawable?.setTint(iconColor)
                }
                // Each title line is appended with a trailing newline and the span for its size,
                // then the final newline is removed, so lines "A" and "B" give "A\nB". Without
                // titleLines, the single title is used with the span for the tile's textSize.
                titleTextView.setFormattedText(SpannableStringBuilder().apply {
                    if (item.titleLines.isNotEmpty()) {
                        item.titleLines.forEach { titleLine ->
                            append(
                                "${titleLine.text}\n",
                                view.textSizeToAppearanceMap[titleLine.textSize],
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        append(
                            item.title,
                            view.textSizeToAppearanceMap[item.textSize],
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }.removeSuffix("\n"))

                // Spacing follows the tile-level textSize even when the title came from titleLines
                // with their own sizes. The 1f multiplier leaves the font's own spacing unscaled.
                titleTextView.setLineSpacing(
                    view.context.resources.getDimension(view.lineSpacingMap[item.textSize] ?: 0), 1f
                )

                synopsisTextView.setFormattedText(item.synopsis.removeSuffix("\n"))
                synopsisTextView.maxLines = item.maxSynopsisLines
                // Visible only if the caller allows it, the synopsis is non-empty, and the screen
                // has a normal ratio or is large.
                synopsisTextView.visibility = if (showSynopsis && item.synopsis.isNotEmpty()) {
                    if (view.context.isScreenRatioNormal() || view.context.isLargeScreen()) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }

                // Both metadata lines are fitted at the textSize_s size and within metadataWidth.
                // Each passes the same separator to fitText and to formatMetadata.
                val textSize = view.resources.getDimension(R.dimen.textSize_s)
                infoTextView.setFormattedText(
                    TextFormatter.formatMetadata(
                        view.context,
                        infoTextView.fitText(
                            text = item.metadata,
                            seperator = " | ",
                            widthLimit = view.metadataWidth,
                            textSize = textSize
                        ),
                        " | "
                    )
                )

                // Tags differ from the info line only in their separator and in the extra
                // labelSpan given to formatMetadata.
                tagsTextView.setFormattedText(
                    TextFormatter.formatMetadata(
                        view.context,
                        tagsTextView.fitText(
                            text = item.tags,
                            seperator = " · ",
                            widthLimit = view.metadataWidth,
                            textSize = textSize
                        ),
                        " · ",
                        labelSpan = view.context.labelSpan
                    )
                )
                // Each pair becomes "first: second" on its own line, with the label and value
                // styled by the context's labelSpan and valueSpan; the last newline is removed,
                // and an empty castCrew gives empty text.
                castCrewTextView.setFormattedText(SpannableStringBuilder().apply {
                    item.castCrew.forEach { castCrew ->
                        append("${castCrew.first}: ", view.context.labelSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append(castCrew.second, view.context.valueSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        appendLine()
                    }
                }.removeSuffix("\n"))
                // The cast block is shown only on large screens, whatever castCrew holds.
                castCrewTextView.visibility = if (view.context.isLargeScreen()) View.VISIBLE else View.GONE
                buttonGroup.visibility = if (item.showButtons) View.VISIBLE else View.GONE
                // Clearing first stops buttons from piling up when the same view is bound again.
                // Buttons are still built while showButtons keeps the group hidden.
                buttonGroup.removeAllViews()
                item.actions.forEach { actionModel ->
                    // Action kinds are matched by their declaration order
                    when (actionModel.kind.ordinal) {
                        // Kinds 0 to 2 share one plain button with ActionClickListener; kinds past
                        // 5 add no button.
                        0, 1, 2 -> buttonGroup.addView(ActionButtonView(buttonGroup.context).apply {
                            setText(actionModel.text)
                            setOnClickListener(ActionClickListener(onItemClickListener, actionModel))
                        })
                        // The resume button also shows the tile's progress percentage, drawn in
                        // R.color.blue.
                        3 -> buttonGroup.addView(ActionButtonView(buttonGroup.context).apply {
                            setText(actionModel.text)
                            resumeProgressPercentage = item.resumeProgressPercentage
                            resumeProgressColor = context.getColor(R.color.blue)
                            setOnClickListener(ResumeActionClickListener(onItemClickListener, actionModel))
                        })
                        4 -> buttonGroup.addView(WatchlistButtonView(buttonGroup.context).apply {
                            // The icon follows the watchlist state at bind time: a tick when the
                            // tile is already in the watchlist, a plus otherwise. The listener
                            // receives the whole tile rather than the action.
                            val drawableId = if (item.watchlistState.isInWatchlist) {
                                R.drawable.selector_watchlist_tick
                            } else {
                                R.drawable.selector_watchlist_plus
                            }
                            foregroundDrawable = o.i.d.a.b.b(buttonGroup.context, drawableId)
                            setOnClickListener(WatchlistClickListener(onItemClickListener, item))
                        })
                        5 -> buttonGroup.addView(ActionButtonView(buttonGroup.context).apply {
                            setText(actionModel.text)
                        })
                    }
                }
            }
        }
    }
}
