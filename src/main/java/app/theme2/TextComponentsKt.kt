/*
 * Compose text building blocks for the hero screens. Each function builds a plain or annotated
 * string and passes it to one Material Text. Colours and styles come from LocalHeroColors and
 * LocalHeroTypography, which ProvideTypography supplies. SeparatedText is the only stateful one:
 * it lays out its first line, then recomposes with a character cap so that only whole parts that
 * fit are kept.
 */
package app.theme2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import app.galdelix.ProlongedPauseUiModel.Line as TitleLine
import app.ui.content.ScreenSize as TitleSize

@Composable
fun TaggedHeadline(tag: String, headline: String) {
    // With tag "new" and headline "show" this builds "NEW - SHOW". With an empty tag the headline
    // alone takes the tag style, and with both empty the text is empty.
    val text = buildAnnotatedString {
        if (tag.isNotEmpty()) {
            withStyle(style = LocalHeroTypography.current.headlineTagSpanStyle) {
                append(tag)
            }
            withStyle(style = LocalHeroTypography.current.headlineSpanStyle) {
                if (headline.isNotEmpty()) {
                    append(" - $headline")
                }
            }
        } else {
            withStyle(style = LocalHeroTypography.current.headlineTagSpanStyle) {
                if (headline.isNotEmpty())
                    append(headline)
            }
        }
    }.toUpperCase()
    Text(
        text = text,
        maxLines = 1,
        color = LocalHeroColors.current.white,
    )
}

// It removes every part that would go to the following lines
@Composable
fun SeparatedText(text: String, separator: String) {
    val style = SpanStyle(
        color = LocalHeroColors.current.primaryLight,
    )
    val separatorStyle = SpanStyle(
        color = LocalHeroColors.current.primaryLight20,
    )
    val realSeparator = "  $separator  "

    // Character cap for the built string, reset to unlimited whenever text changes. onTextLayout
    // lowers it, which recomposes and rebuilds a shorter string.
    val maxChars = remember(text) { mutableStateOf(Int.MAX_VALUE) }

    val annotatedText = buildAnnotatedString {
        var index = 0
        for (string in text.split(separator)) {
            // index is incremented here, so below, index > 1 means this is not the first part.
            // Each later part costs its length plus the padded separator.
            val textSize = string.length + if (index++ == 0)
                0 else realSeparator.length

            // Parts are dropped whole from the first one that would pass the cap, and nothing
            // after it is added.
            if (this@buildAnnotatedString.length + textSize > maxChars.value)
                break

            if (index > 1) {
                withStyle(style = separatorStyle) {
                    append(realSeparator)
                }
            }
            withStyle(style = style) {
                append(string)
            }
        }
    }

    Text(
        style = LocalHeroTypography.current.infoTextStyle,
        text = annotatedText,
        maxLines = 1,
        onTextLayout = {
            val layoutLastOffset = it.getLineEnd(0, true)
            if (layoutLastOffset in 1 until annotatedText.length) {
                // The cap is set at the next padded separator at or after the first line's visible
                // end, so the part that was cut stays whole. With parts A, BB, C and separator
                // "|", the string is "A  |  BB  |  C". A visible end of 7 finds the separator at
                // 8, so the rebuild keeps "A  |  BB" and drops C. If no separator follows, the cap
                // is left unchanged.
                val offset = annotatedText.indexOf(realSeparator, layoutLastOffset)
                if (offset != -1) {
                    maxChars.value = offset
                }
            }
        }
    )
}

@Composable
fun UppercaseText(text: String) {
    Text(
        text = text.uppercase(),
        style = LocalHeroTypography.current.subtitleTextStyle,
        color = LocalHeroColors.current.primaryLight,
        maxLines = 1
    )
}

@Composable
fun MultilineText(text: String, maxLines: Int) {
    // removeSuffix drops only one trailing newline. Longer text is cut at maxLines with an
    // ellipsis.
    Text(
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = LocalHeroTypography.current.synopsisTextStyle,
        text = text.removeSuffix("\n"),
        color = LocalHeroColors.current.primaryLight
    )
}

@Composable
fun TitleLines(titleLines: List<TitleLine>) {
    val text = buildAnnotatedString {
        // Each title line becomes one span over its whole text, styled by its size. Lines are
        // joined by newlines with none after the last, and at most three lines are shown.
        titleLines.forEachIndexed { index, titleLine ->
            val text = titleLine.text
            append(
                AnnotatedString(
                    text,
                    spanStyles = listOf(
                        AnnotatedString.Range(
                            item = when (titleLine.size) {
                                TitleSize.SMALL -> LocalHeroTypography.current.titleSmallSpanStyle
                                TitleSize.MEDIUM -> LocalHeroTypography.current.titleMediumSpanStyle
                                TitleSize.LARGE -> LocalHeroTypography.current.titleLargeSpanStyle
                                TitleSize.UNKNOWN -> LocalHeroTypography.current.titleDefaultSpanStyle
                            },
                            start = 0,
                            end = text.length
                        )
                    ),
                    paragraphStyles = emptyList()
                )
            )
            if (index < titleLines.lastIndex) {
                append("\n")
            }
        }
    }

    Text(
        text = text,
        color = LocalHeroColors.current.white,
        overflow = TextOverflow.Visible,
        maxLines = 3,
    )
}
