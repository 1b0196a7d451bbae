/*
 * Builds a help and support screen in Compose: a background, a top bar, a header whose body text
 * contains two tappable links, and a column of three tappable option rows. HelpSupportContent
 * passes the same help centre and contact us callbacks to both the header and the row list, so
 * tapping a link or a row runs the same caller-supplied action. Delete account can be reached only
 * through a row. Each composable reads isTablet from the current context itself and uses it to
 * choose spacing, link text and weights.
 */
package help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import au.com.velsarex.flash.R
import app.device2.isTablet
import app.theme2.AppTopBar
import app.theme2.AppTheme
import app.theme2.LocalAppTextStyles
import app.ratings.Background

/**
 * @param onClickHelpCentre callback to handle clicks on the help centre and chat option.
 * @param onClickContactUs callback to handle clicks on the contact us option.
 * @param onClickDeleteAccount callback to handle clicks on the delete account option.
 * @param onClickBack callback to handle clicks on the back button.
 */
@Composable
internal fun HelpSupportContent(
    onClickHelpCentre: () -> Unit,
    onClickContactUs: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onClickBack: () -> Unit = {},
) {
    // Box draws its children in order, so Background sits underneath the Column that follows.
    Box(modifier = Modifier.fillMaxSize()) {
        Background()

        // Inside this Column the top bar, header and option rows stack vertically in call order.
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopBar(
                title = stringResource(id = R.string.help_support_title),
                onBackClicked = onClickBack,
            )

            HelpHeader(
                onClickHelpCentre = onClickHelpCentre,
                onClickContactUs = onClickContactUs,
            )

            HelpActionButtons(
                onClickHelpCentre = onClickHelpCentre,
                onClickContactUs = onClickContactUs,
                onClickDeleteAccount = onClickDeleteAccount,
            )
        }
    }
}

/**
 * @param onClickHelpCentre callback to handle clicks on the help centre and chat option.
 * @param onClickContactUs callback to handle clicks on the contact us option.
 */
@Composable
private fun HelpHeader(
    onClickHelpCentre: () -> Unit,
    onClickContactUs: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(R.dimen.fl_spacing_2xl),
                horizontal = dimensionResource(R.dimen.my_flash_help_title_margin)
            ),
    ) {
        // This Spacer is sized by size, so its height is one fl_spacing_s. The Spacer further down
        // has no size and only padding on all sides, so its height is twice that value.
        Spacer(
            modifier = Modifier
                .size(dimensionResource(R.dimen.fl_spacing_s))
        )

        Text(
            text = stringResource(R.string.help_title),
            style = LocalAppTextStyles.current.title,
        )

        Spacer(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.fl_spacing_s))
        )

        // This flag only changes which string is shown as the website link. The annotation value
        // stays help_subtitle_website on every device.
        val isTablet = LocalContext.current.isTablet()

        // Tagged ranges let the click handler tell which link was tapped.
        val text = buildAnnotatedString {
            append(stringResource(id = R.string.help_subtitle))
            // The onClick handler below checks only this tag; it never reads the annotation value.
            // The tagged range covers only the text appended before the pop call.
            pushStringAnnotation(
                tag = "help_centre",
                annotation = stringResource(R.string.help_subtitle_website)
            )
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                if (isTablet) {
                    append(stringResource(id = R.string.help_subtitle_website))
                } else {
                    append(stringResource(id = R.string.help_subtitle_website_mobile))
                }
            }
            // Closes the help_centre range. Without this pop, the range would run on through the
            // email text, and a tap on the email would fire both callbacks.
            pop()
            // This tab lies outside both tagged ranges, so tapping it does nothing.
            append("\t")

            append(stringResource(id = R.string.help_subtitle_email_label))
            // The contact_us range starts here, after the email label. The label is therefore not
            // tappable, but the tab and the underlined email that follow are.
            pushStringAnnotation(
                tag = "contact_us",
                annotation = stringResource(R.string.help_subtitle_email)
            )

            append("\t")

            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(stringResource(id = R.string.help_subtitle_email))
            }
            // Closes contact_us. It is the last range, so the string ends with no annotation left
            // open.
            pop()
        }

        // The handler receives the character offset of the tap, and each tag is looked up
        // separately. Because the two ranges do not overlap, at most one callback runs. A tap
        // outside both ranges makes both lookups return empty, so nothing is invoked.
        ClickableText(
            text = text,
            style = LocalAppTextStyles.current.bodyText,
            softWrap = true,
            onClick = { offset ->
                text.getStringAnnotations(tag = "help_centre", start = offset, end = offset).firstOrNull()?.let {
                    onClickHelpCentre.invoke()
                }
                text.getStringAnnotations(tag = "contact_us", start = offset, end = offset).firstOrNull()?.let {
                    onClickContactUs.invoke()
                }
            }
        )
    }
}

/**
 * @param onClickHelpCentre callback to handle clicks on the help centre and chat option.
 * @param onClickContactUs callback to handle clicks on the contact us option.
 * @param onClickDeleteAccount callback to handle clicks on the delete account option.
 */
@Composable
private fun HelpActionButtons(
    onClickHelpCentre: () -> Unit,
    onClickContactUs: () -> Unit,
    onClickDeleteAccount: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.my_flash_help_margin)),
    ) {
        val isTablet = LocalContext.current.isTablet()

        // The two branches show the same three rows in the same order. They differ only in the gap
        // between rows: fl_spacing_xl on tablets and fl_spacing_s otherwise.
        if (isTablet) {
            HelpOptionRow(
                label = stringResource(R.string.help_center_and_chat),
                onClick = onClickHelpCentre,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.fl_spacing_xl)))

            HelpOptionRow(
                label = stringResource(R.string.help_support_contact_us),
                onClick = onClickContactUs,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.fl_spacing_xl)))

            HelpOptionRow(
                label = stringResource(R.string.help_support_delete_account),
                onClick = onClickDeleteAccount,
            )
        } else {
            HelpOptionRow(
                label = stringResource(R.string.help_center_and_chat),
                onClick = onClickHelpCentre,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.fl_spacing_s)))

            HelpOptionRow(
                label = stringResource(R.string.help_support_contact_us),
                onClick = onClickContactUs,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.fl_spacing_s)))

            HelpOptionRow(
                label = stringResource(R.string.help_support_delete_account),
                onClick = onClickDeleteAccount,
            )
        }
    }
}

/**
 * @param label the label to display for the row.
 * @param onClick the callback to handle clicks on the row.
 */
@Composable
private fun HelpOptionRow(
    label: String,
    onClick: () -> Unit,
) {
    val isTablet = LocalContext.current.isTablet()

    // remember keeps the same interaction source across recompositions, so the focus state
    // collected from it follows the clickable below. A new source on each recomposition would drop
    // that state.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // clickable comes before background and padding, so the whole fixed-width row, padding
    // included, responds to taps. Because indication is null, the only visual feedback is the swap
    // to the focused background colour.
    Row(
        modifier = Modifier
            .width(dimensionResource(R.dimen.help_support_width))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick.invoke() }
            )
            .background(
                color = if (isFocused) AppTheme.colors.focusedBackground else AppTheme.colors.cardBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.fl_spacing_xs)),
            )
            .padding(
                start = dimensionResource(R.dimen.fl_spacing_xl),
                end = dimensionResource(R.dimen.fl_spacing_5xl),
            )
            .padding(
                vertical = if (isTablet) dimensionResource(R.dimen.fl_spacing) else dimensionResource(
                    R.dimen.fl_spacing_s,
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights divide the width left after unweighted children are measured. On tablets the
        // text gets 0.6 / (0.6 + 0.15) = 80% and the arrow 20%. On phones the split is 0.95 / 1.0
        // = 95% and 5%.
        Text(
            text = label,
            modifier = Modifier
                .weight(if (isTablet) 0.6f else 0.95f),
            style = LocalAppTextStyles.current.headline4,
        )

        // On phones this Spacer has padding on every side, so it adds a fixed gap of twice
        // fl_spacing_l between the text and the arrow. That gap is taken before the weights divide
        // the rest.
        if (!isTablet) {
            Spacer(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.fl_spacing_l))
            )
        }

        // The arrow uses the row label as its content description, so accessibility services
        // announce the same text as the row.
        Icon(
            modifier = Modifier
                .weight(if (isTablet) 0.15f else 0.05f),
            painter = painterResource(R.drawable.ic_right_arrow_70),
            contentDescription = label,
            tint = AppTheme.colors.iconTint,
        )
    }
}
