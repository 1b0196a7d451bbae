/*
 * Builds one annotated string with the action text in a semi-bold span, followed by lighter
 * contextual and wrapper text, and renders it in white. When an icon resource is given, an inline
 * placeholder is registered under a key and the same key is inserted into the string, so the image
 * is drawn inline between the contextual and wrapper text.
 */
package app.theme2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import au.com.velsarex.flash.R

/**
 * Composable for displaying contextual education text with optional icon
 *
 * @param actionText The action text to be emphasised, for example, "Swipe up"
 * @param modifier Modifier to be applied to the text
 * @param contextualText The contextual wording supporting the action text
 * @param wrapperText Optional additional text to append
 * @param imageResId Optional vector drawable resource ID for the icon
 */
@Composable
fun ContextualEducationText(
    actionText: String,
    modifier: Modifier = Modifier,
    contextualText: String = stringResource(R.string.contextual_education_for),
    wrapperText: String? = null,
    imageResId: Int? = null
) {
    val inlineContent = if (imageResId != null) {
        // Converts the dp dimension to sp by reusing its number, so a 24dp resource would give a
        // 24.sp square that scales with the font setting.
        val contextualItemSize = dimensionResource(R.dimen.textSize_xxxl).value.sp

        mapOf(
            "inlineTextImageKey" to
                InlineTextContent(
                    placeholder = Placeholder(
                        width = contextualItemSize,
                        height = contextualItemSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    ),
                    children = {
                        Image(
                            imageVector = ImageVector.vectorResource(id = imageResId),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                )
        )
    } else {
        // With no icon the map is empty, and no inline key is appended below, so Text has nothing
        // to substitute.
        emptyMap()
    }

    val textColor = AppTheme.colors.white

    // With every part present the result reads action, space, contextual, two spaces, icon, two
    // spaces, wrapper; an empty contextualText drops both that word and its trailing space.
    val actionTextSpan = buildAnnotatedString {
        withStyle(AppTheme.spanTypography.xSmallSemiBold) { append(actionText) }
        append(" ")

        withStyle(AppTheme.spanTypography.xSmallLight) {
            if (contextualText.isNotEmpty()) {
                append(contextualText)
                append(" ")
            }

            imageResId?.let {
                append(" ")
                // This key must equal the map key built above for the icon to be drawn here.
                appendInlineContent("inlineTextImageKey")
                append("  ")
            }

            // isNullOrEmpty covers both the null default and an empty string, so nothing is
            // appended in either case.
            if (!wrapperText.isNullOrEmpty()) {
                append(wrapperText)
            }
        }
    }

    Text(
        text = actionTextSpan,
        modifier = modifier,
        color = textColor,
        inlineContent = inlineContent
    )
}
