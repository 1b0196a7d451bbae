/*
 * Lays out the pause screen's children inside a ConstraintLayoutScope owned by the caller. The
 * children are an optional coloured bar, a text column and a provider column. Both columns are
 * `spacing` dp wide and are stacked in a packed vertical chain. On TV, a centred pause icon with
 * an education prompt beneath it is added. Each block appears only when its model fields are
 * non-empty and the TvChecks/TabletChecks device tests allow it. Content relies on the scope's
 * createRefs and constrainAs, so it must run inside the ConstraintLayout content lambda.
 */
package app.galdelix

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import au.com.velsarex.flash.R

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale

import app.device2.DeviceHelper as TvChecks

import app.eldalor.DisplayUtils.Helpers as ColorParser

import app.device2.DeviceHelper as TabletChecks

import app.theme2.ContextualEducationText as EducationPrompt
import app.theme2.TaggedHeadline as HeroHeadline
import app.theme2.SeparatedText as HeroInfoText
import app.theme2.HeroProviderInfo
import app.theme2.MultilineText as HeroSynopsis
import app.theme2.TitleLines as HeroTitleLines
import app.theme2.LocalAppColors as LocalFlColors

/**
 * The scope, model, width and context are all fixed at construction. GaldeLix.render builds a new
 * instance on each composition and calls Content straight away.
 */
internal class GaldeLixContent constructor(
    private val state: ConstraintLayoutScope,
    private val model: ProlongedPauseUiModel,
    private val spacing: Float,
    private val context: Context,
) {

    @Composable
    fun Content() {
        with(state) {
            // Five references are created up front. The bar is constrained only when the colour is
            // not transparent. pauseIcon and educationPrompt are constrained only on TV.
            val (bar, textColumn, providerColumn, pauseIcon, educationPrompt) = createRefs()
            // Together with the links at the column constraints, this packs the two columns
            // together and centres the pair vertically in the parent.
            createVerticalChain(textColumn, providerColumn, chainStyle = ChainStyle.Packed)

            // The parsed integer is treated as ARGB. This one value drives the bar, the headline
            // icon tint and the brand comparison further down.
            val color = Color(ColorParser.parseColorOrDefault(model.color))
            // Coloured bar beside the text, only when the tile has a colour
            if (color != Color.Transparent) {
                Row(
                    modifier = Modifier.fillMaxHeight()
                        .constrainAs(bar) {
                            // The bar stretches from the text column's top to its bottom, so the
                            // provider column sits beside no bar.
                            top.linkTo(textColumn.top)
                            bottom.linkTo(textColumn.bottom)
                            start.linkTo(parent.start)
                        }
                ) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(dimensionResource(R.dimen.fl_spacing_xs)),
                        color = color,
                    )
                    // The gap after the divider depends on the device. TV is checked before
                    // tablet, so a device that passes both gets the 6xl spacing. Every other
                    // device gets the large spacing.
                    Spacer(
                        modifier = Modifier.width(
                            dimensionResource(
                                if (TvChecks.isTv(context)) R.dimen.fl_spacing_6xl
                                else if (TabletChecks.isTablet(context)) R.dimen.fl_spacing_8xl
                                else R.dimen.fl_spacing_l
                            )
                        )
                    )
                }
            }

            Column(
                modifier = Modifier.width(spacing.dp).wrapContentHeight()
                    .constrainAs(textColumn) {
                        start.linkTo(bar.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(providerColumn.top)
                    }
            ) {
                // titleText is used as image data for Coil rather than shown as text. A blank or
                // whitespace-only value skips both the image and its spacer.
                if (model.titleText.isNotBlank()) {
                    AsyncImage(
                        model = ImageRequest.Builder(context).apply {
                            data(model.titleText)
                            // FIT scales the image to lie inside the fixed provider width and
                            // height box without cropping. CenterStart then pins it to the leading
                            // edge.
                            scale(Scale.FIT)
                        }.build(),
                        contentDescription = null,
                        modifier = Modifier.size(
                            dimensionResource(R.dimen.hero_linear_provider_width),
                            dimensionResource(R.dimen.hero_linear_provider_height)
                        ),
                        alignment = Alignment.CenterStart,
                    )

                    Spacer(
                        Modifier
                            .height(dimensionResource(R.dimen.fl_spacing))
                    )
                }

                // The row is shown when either the headline or the tag is non-empty, so a tag can
                // appear without a headline.
                if (model.headline.isNotEmpty() || model.headlineTag.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (model.showHeadLineIcon) {
                            // The indicator icon is left out when the tile colour equals the
                            // theme's brand colour. Otherwise it is tinted with the tile colour,
                            // followed by a small gap.
                            if (color != LocalFlColors.current.brand) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_headline_icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(dimensionResource(R.dimen.hero_tile_headline_indicator_width)),
                                    tint = color,
                                )

                                Spacer(
                                    modifier = Modifier.width(dimensionResource(R.dimen.fl_spacing_xs))
                                )
                            }
                        }

                        HeroHeadline(headline = model.headline, tag = model.headlineTag)
                    }
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(R.dimen.fl_spacing_s)
                        )
                    )
                }

                HeroTitleLines(model.titleLines)

                // The info line is suppressed when it repeats the subtitle. For example, if both
                // are "News 24", only the provider column can show that text, and only on tablet
                // or TV.
                if (model.subtitle != model.infoText) {
                    if (model.infoText.isNotEmpty()) {
                        Spacer(
                            modifier = Modifier.height(
                                dimensionResource(R.dimen.fl_spacing_s)
                            )
                        )
                        HeroInfoText(model.infoText, model.infoSeparator)
                    }
                }

                if (model.synopsis.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(R.dimen.fl_spacing_s)
                        ))
                    HeroSynopsis(
                        model.synopsis,
                        model.synopsisMaxLines,
                    )
                }
            }

            Column(
                modifier = Modifier.width(spacing.dp).wrapContentHeight()
                    .constrainAs(providerColumn) {
                        start.linkTo(bar.end)
                        top.linkTo(textColumn.bottom)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // Provider details appear only on a tablet or TV with a non-empty subtitle. On
                // phones this column composes nothing, but it still takes part in the chain.
                if (model.subtitle.isNotEmpty() && (TabletChecks.isTablet(context) || TvChecks.isTv(context))) {
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(R.dimen.fl_spacing_s)
                        ))
                    HeroProviderInfo(
                        providerText = model.subtitle,
                        providerIconUrl = model.linearProviderLogoUrl,
                    )

                    // On TV, extra bottom space follows the provider info. This enlarges the
                    // packed chain and pushes the centred pair upward.
                    if (TvChecks.isTv(context)) {
                        Spacer(
                            modifier = Modifier.height(
                                dimensionResource(R.dimen.fl_spacing_10xl)
                            ))
                    }
                }
            }

            // On TV, a pause affordance is drawn separately from the chain.
            if (TvChecks.isTv(context)) {
                Image(
                    painter = painterResource(R.drawable.ic_pause),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.play_pause_button_size))
                        .constrainAs(pauseIcon) {
                            // The icon is centred on the whole layout, independent of where the
                            // chain places the columns.
                            centerTo(parent)
                        },
                )

                val actionText = stringResource(R.string.prolonged_pause_education_text_action)
                val descriptionText = stringResource(R.string.prolonged_pause_education_text_description)
                EducationPrompt(
                    actionText,
                    Modifier
                        .constrainAs(educationPrompt) {
                            // The prompt is placed below the icon and centred on it. Its padding
                            // is applied after constrainAs, so the space sits inside the
                            // constrained box.
                            top.linkTo(pauseIcon.bottom)
                            centerHorizontallyTo(pauseIcon)
                        }
                        .padding(top = dimensionResource(R.dimen.fl_spacing_2xl)),
                    contextualText = descriptionText,
                )
            }
        }
    }
}
