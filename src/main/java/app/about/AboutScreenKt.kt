/*
 * Builds the About screen and its reusable pieces with Jetpack Compose. AboutScreen lays a cropped
 * background image under a transparent Scaffold, then stacks device and version text above a
 * privacy policy link. Every link is a LinkRow, which passes its URL to the onUrlClicked callback
 * rather than opening it, so navigation stays with the caller. LegalLinksRow measures the width it
 * is given and picks a two-column or a single-column layout for three legal links, each URL read
 * from string resources. The header composables take an isTablet flag that switches their insets
 * and styles.
 */
package app.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTextStyle
import app.theme2.LocalAppTypography
import app.theme2.ProvideTypography
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

/**
 * Width threshold in dp, stored as a Float and wrapped with Dp() where LegalLinksRow compares it.
 * Only a width strictly greater than this counts as tablet.
 */
const val MaxContentWidth = 680f

@Composable
fun AboutScreen(
    model: String,
    osVersion: String,
    versionName: String,
    onBackClicked: () -> Unit,
    onUrlClicked: (String) -> Unit,
) {
    ProvideTypography {
        Box(
            modifier = Modifier
        ) {
            // Drawn first, so it sits beneath the Scaffold. Crop scales the image to cover the
            // whole box and trims any overflow instead of leaving empty bands. The null
            // contentDescription keeps it out of accessibility announcements.
            Image(
                painter = painterResource(id = au.com.velsarex.flash.R.drawable.bg_secondary),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The transparent background lets the image drawn above show through. With the default
            // Scaffold background the image would be hidden.
            Scaffold(
                topBar = {
                    AboutTitle(
                        onDismiss = onBackClicked,
                    )
                },
                backgroundColor = LocalAppColors.current.transparent
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The three strings appear exactly as given, in the order model, OS version,
                    // app version. Any labels or formatting must be added by the caller.
                    DetailText(
                        text = model,
                        modifier = Modifier
                    )
                    DetailText(
                        text = osVersion,
                        modifier = Modifier
                    )
                    DetailText(
                        text = versionName,
                        modifier = Modifier
                    )
                    // This URL comes from resources through ResourceStrings, not from a parameter,
                    // so changing the target means editing the string resource.
                    LinkRow(
                        text = stringResource(R.string.about_privacy_policy),
                        url = ResourceStrings.getString(LocalContext.current, R.string.privacy_policy_link),
                        modifier = Modifier,
                        onUrlClicked = onUrlClicked
                    )
                }
            }
        }
    }
}

@Composable
fun LinkRow(text: String, url: String, modifier: Modifier, onUrlClicked: (String) -> Unit) {
    // Remembered so the same source survives recomposition. A fresh instance on each pass would
    // lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Highlight the row while it is pressed
    val backgroundColor = if (interactionSource.collectIsPressedAsState().value) {
        // collectIsPressedAsState recomposes this composable when a press starts or ends, which
        // swaps between these two colors.
        LocalAppColors.current.highlight
    } else {
        LocalAppColors.current.transparent
    }
    // indication = null turns off the default ripple, so the background color is the only press
    // feedback. The caller's modifier comes first, so any padding it carries sits outside the
    // clickable and highlighted area.
    Row(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) { onUrlClicked(url) }
            .background(backgroundColor, RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.spacing_l)),
            style = LocalAppTypography.current.bodyLarge
        )

        // The weighted spacer takes all leftover width. This pushes the arrow icon to the row's
        // end edge whatever the label length.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_70),
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.fl_spacing_l)),
            tint = LocalAppColors.current.live
        )
    }
}

@Composable
fun AboutHeader(isTablet: Boolean) {
    // On tablets the start inset is fl_spacing_xl, otherwise fl_spacing_6xl. The top inset is the
    // same in both cases.
    Text(
        text = stringResource(id = R.string.about_header),
        modifier = Modifier.padding(
            start = dimensionResource(id = if (isTablet) R.dimen.fl_spacing_xl else R.dimen.fl_spacing_6xl),
            top = dimensionResource(id = R.dimen.spacing_xl)
        ),
        style = LocalAppTypography.current.titleLarge
    )
}

@Composable
fun DetailText(text: String, modifier: Modifier) {
    // The caller's modifier is passed straight through. AboutScreen passes a bare Modifier, so its
    // entries get no padding of their own.
    Text(
        text = text,
        modifier = modifier,
        style = LocalAppTextStyle.current.aboutEntryStyle
    )
}

@Composable
fun DeviceInfoHeader(isTablet: Boolean) {
    // isTablet switches the start inset, the top inset and the text style together. On phones this
    // header uses the description style.
    Text(
        text = stringResource(id = R.string.about_device_information),
        modifier = Modifier.padding(
            start = dimensionResource(id = if (isTablet) R.dimen.fl_spacing_xl else R.dimen.fl_spacing_6xl),
            top = dimensionResource(id = if (isTablet) R.dimen.spacing_xl else R.dimen.fl_spacing_5xl)
        ),
        style = if (isTablet) LocalAppTextStyle.current.helpSupportTitleStyle else LocalAppTextStyle.current.helpSupportDescriptionStyle
    )
}

@Composable
fun LegalLinksRow(
    privacyUrl: String,
    termsUrl: String,
    dataCollectionUrl: String,
    onUrlClicked: (String) -> Unit
) {
    // All three URLs are read from string resources on each composition of this function.
    val context = LocalContext.current
    val privacyPolicyLink = ResourceStrings.getString(context, R.string.privacy_policy_link)
    val termsOfUseLink = ResourceStrings.getString(context, R.string.terms_of_use_link)
    val dataCollectionLink = ResourceStrings.getString(context, R.string.data_collection_link)

    BoxWithConstraints {
        // maxWidth is the constraint this box receives, not the screen size. For example, an 800
        // dp slot gives true and the two-column layout, while exactly 680 dp gives false and the
        // stacked column, because the test is strictly greater than.
        val isTablet = maxWidth > Dp(MaxContentWidth)
        if (isTablet) {
            LegalLinksLayout(
                privacyPolicyLink,
                termsOfUseLink,
                dataCollectionLink,
                onUrlClicked
            )
        } else {
            LegalLinksColumn(
                privacyPolicyLink,
                termsOfUseLink,
                dataCollectionLink,
                onUrlClicked
            )
        }
    }
}

@Composable
fun LegalLinksColumn(
    privacyPolicyLink: String,
    termsOfUseLink: String,
    dataCollectionLink: String,
    onUrlClicked: (String) -> Unit
) {
    Column {
        // One modifier is shared by all three rows, so they get identical side and top insets and
        // line up vertically.
        val linkModifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.fl_spacing_5xl),
            top = dimensionResource(id = R.dimen.fl_spacing),
            end = dimensionResource(id = R.dimen.fl_spacing_5xl)
        )
        LinkRow(
            text = stringResource(R.string.about_privacy_policy),
            url = privacyPolicyLink,
            modifier = linkModifier,
            onUrlClicked = onUrlClicked
        )
        LinkRow(
            text = stringResource(R.string.about_terms_of_use),
            url = termsOfUseLink,
            modifier = linkModifier,
            onUrlClicked = onUrlClicked
        )
        LinkRow(
            text = stringResource(R.string.about_data_collection),
            url = dataCollectionLink,
            modifier = linkModifier,
            onUrlClicked = onUrlClicked
        )
    }
}

@Composable
fun LegalLinksLayout(
    privacyPolicyLink: String,
    termsOfUseLink: String,
    dataCollectionLink: String,
    onUrlClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier
    ) {
        // Only the two rows in the left column share this modifier. The right column's row builds
        // its own padding.
        val linkModifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.fl_spacing_11xl),
            top = dimensionResource(id = R.dimen.fl_spacing_xl),
            end = dimensionResource(id = R.dimen.fl_spacing_4xl)
        )
        // Both columns have weight 1f, so they split the row's width evenly. In a 900 dp row, each
        // column gets 450 dp.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            LinkRow(
                text = stringResource(R.string.about_privacy_policy),
                url = privacyPolicyLink,
                modifier = linkModifier,
                onUrlClicked = onUrlClicked
            )
            LinkRow(
                text = stringResource(R.string.about_terms_of_use),
                url = termsOfUseLink,
                modifier = linkModifier,
                onUrlClicked = onUrlClicked
            )
        }

        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // This padding has no start inset and ends with fl_spacing_11xl, the same size the
            // left column uses at its start. It also shares that column's top inset, so the first
            // rows of both columns align.
            LinkRow(
                text = stringResource(R.string.about_data_collection),
                url = dataCollectionLink,
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.fl_spacing_xl),
                    end = dimensionResource(id = R.dimen.fl_spacing_11xl)
                ),
                onUrlClicked = onUrlClicked
            )
        }
    }
}
