/*
 * Builds a player overlay that inflates a constraint layout, checks that each required child
 * exists, and fills those children from an UpNextMetadataUiModel. The constructor sets focus
 * behaviour and padding, using zero padding on TV and dimension resources elsewhere.
 * setMetadataModel then reworks constraints on TV and loads the provider logo. It passes the
 * headline, title, subtitle and info text through setTextOrHide. The info text is first fitted to
 * metadataWidth by TextFitter and then rebuilt with " | " separators.
 */
package app.galdelix

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.auth.setTextOrHide
import app.device2.DeviceHelper
import app.eldalor.DisplayUtils.Helpers as DisplayUtils
import app.hero.GaldeLixMetadataLayout
import app.layout.TextFitter
import app.text3.buildHeadlineText
import app.text3.buildSeparatedText
import app.text3.createTextSizeSpan
import ui.holders.UpNextMetadataBinding
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.player.VideoPlayerActivity
import au.com.velsarex.widgets.core.StmTextView

/**
 * A View shown in the player that displays the title, headline, subtitle, info text and linear provider logo
 * of the up next item.
 */
class UpNextMetadataView
    @JvmOverloads
    constructor(
        context: VideoPlayerActivity,
        attrs: AttributeSet? = null,
    ) : GaldeLixMetadataLayout(context, attrs, 0) {
        // Assigned once in init; setMetadataModel and linearProviderLogo read it afterwards.
        private var binding: UpNextMetadataBinding

        init {
            // Inflating with attachToRoot false returns the layout root itself, which is then
            // attached by addView. The root is what gets cast to ConstraintLayout below.
            val layout =
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.upnext_metadata_view, this, false)
            addView(layout)
            binding =
                run {
                    val view = layout
                    // Neither guideline is kept, so this lookup only makes construction fail early
                    // when the layout lacks it. setMetadataModel refers to anchor_guideline by id
                    // on TV.
                    view.findViewById<Guideline>(R.id.anchor_guideline)
                        ?: missingView(view, R.id.anchor_guideline)
                    val headline: StmTextView =
                        view.findViewById(R.id.headline) ?: missingView(view, R.id.headline)
                    val headlineIcon: ImageView =
                        view.findViewById(R.id.headlineIcon) ?: missingView(view, R.id.headlineIcon)
                    val infoTextView: StmTextView =
                        view.findViewById(R.id.info_text_view) ?: missingView(view, R.id.info_text_view)
                    val linearProviderLogo: ImageView =
                        view.findViewById(R.id.linear_provider_logo)
                            ?: missingView(view, R.id.linear_provider_logo)
                    view.findViewById<Guideline>(R.id.metadata_width_guideline)
                        ?: missingView(view, R.id.metadata_width_guideline)
                    val subtitleTextView: StmTextView =
                        view.findViewById(R.id.subtitle_text_view)
                            ?: missingView(view, R.id.subtitle_text_view)
                    val titleTextView: TextView =
                        view.findViewById(R.id.title_text_view)
                            ?: missingView(view, R.id.title_text_view)
                    // The cast throws ClassCastException unless the layout's root is a
                    // ConstraintLayout. The argument order must match the binding's constructor.
                    UpNextMetadataBinding(
                        view as ConstraintLayout,
                        headline,
                        headlineIcon,
                        infoTextView,
                        linearProviderLogo,
                        subtitleTextView,
                        titleTextView,
                    )
                }

            // The view itself takes focus only when none of its descendants wants it.
            descendantFocusability = FOCUS_AFTER_DESCENDANTS
            // Lets children draw into the padding area rather than being clipped at it.
            clipToPadding = false
            if (DeviceHelper.isTv(context)) {
                setPadding(0, 0, 0, 0)
            } else {
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.up_next_view_padding_start),
                    resources.getDimensionPixelSize(R.dimen.up_next_view_padding_top),
                    resources.getDimensionPixelSize(R.dimen.up_next_view_padding_end),
                    resources.getDimensionPixelSize(R.dimen.up_next_view_padding_bottom),
                )
            }
        }

        // Returning Nothing lets each elvis branch above type-check as the non-null view. The
        // message carries the full resource name of the absent id.
        private fun missingView(
            view: View,
            missingId: Int,
        ): Nothing = throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

        // Delegates to the imported extension so calls here read as a member.
        private fun setTextOrHide(textView: TextView, text: CharSequence?) = textView.setTextOrHide(text)

        // Overrides the base layout's property so it resolves to the inflated logo view.
        override val linearProviderLogo: ImageView get() = binding.linearProviderLogo

        fun setMetadataModel(model: UpNextMetadataUiModel) {
            val binding = this.binding
            // On TV the root wraps its height and the info text is pinned to the parent's bottom
            if (DeviceHelper.isTv(context)) {
                // Clones the root's current constraints, edits the copy and applies it back. On TV
                // this repeats on every call. Clearing anchor_guideline drops all of its
                // constraints. The literals 4 and 0 are ConstraintSet.BOTTOM and
                // ConstraintSet.PARENT_ID.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.constrainHeight(binding.root.id, ConstraintSet.WRAP_CONTENT)
                constraintSet.clear(R.id.anchor_guideline)
                constraintSet.connect(R.id.info_text_view, 4, 0, 4)
                constraintSet.applyTo(binding.root)
            }
            loadProviderLogo(model.linearProviderLogoUrl)

            val headlineText =
                buildHeadlineText(
                    context,
                    model.headline,
                    model.headlineTag,
                )
            setTextOrHide(binding.headline, headlineText)
            val iconColor = DisplayUtils.parseColorOrDefault(model.headlineIconColor)
            // When the icon has no drawable, the tint is skipped.
            binding.headlineIcon.drawable?.setTint(iconColor)

            // Spacing is chosen per title size. setLineSpacing adds that many pixels between
            // lines, with the 1f multiplier leaving line height otherwise unchanged.
            context.resources.getDimension(lineSpacingMap.getOrDefault(model.titleTextSize, 0))
                .also { lineSpacing ->
                    binding.titleTextView.setLineSpacing(lineSpacing, 1f)
                }
            // One size span covers the whole title, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // growing over text inserted at either edge. removeSuffix strips only one trailing
            // newline, so "Title\n\n" becomes "Title\n".
            setTextOrHide(
                binding.titleTextView,
                SpannableStringBuilder()
                    .apply {
                        append(
                            model.titleText,
                            createTextSizeSpan(context, model.titleTextSize),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    .removeSuffix("\n"),
            )
            setTextOrHide(binding.subtitleTextView, model.subtitle)

            // On TV the info text is measured at up_next_text_size, and elsewhere at textSize_s.
            // In both cases it is fitted against metadataWidth with the same " | " separator used
            // when the result is rebuilt below.
            val displaySize = TextFitter.fitText(
                binding.infoTextView,
                model.infoText,
                " | ",
                metadataWidth,
                if (DeviceHelper.isTv(context)) resources.getDimension(R.dimen.up_next_text_size) else resources.getDimension(
                    R.dimen.textSize_s,
                ),
            )
            // This second setTextOrHide on the info view determines what it finally shows, using
            // the fitted result joined with " | ".
            setTextOrHide(
                binding.infoTextView,
                buildSeparatedText(
                    context,
                    displaySize,
                    " | ",
                ),
            )
        }
    }
