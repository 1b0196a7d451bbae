package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

// Each parameter left out keeps its unspecified default; every style gets the same shadow.
@Composable
fun heroSpanStyle(
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified
): SpanStyle {
    // Every style gets this shadow from shadowColor, whatever the defaults bits are.
    val colors = LocalHeroColors.current
    val shadow = Shadow(colors.shadowColor, Offset(0.0f, 1.0f), 2.0f)
    return SpanStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        shadow = shadow
    )
}

// Each parameter left out keeps its unspecified default; every style gets the same shadow.
@Composable
fun heroTextStyle(
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified
): TextStyle {
    val colors = LocalHeroColors.current
    val shadow = Shadow(colors.shadowColor, Offset(0.0f, 1.0f), 2.0f)
    return TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        shadow = shadow,
        lineHeight = lineHeight
    )
}
