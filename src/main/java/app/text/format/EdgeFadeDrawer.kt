package app.text.format

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Fades the descriptor row out at both ends over [fadeWidth] of the row's [rowWidth]: the content
 * is drawn, then masked by a gradient that is clear at the edges.
 */
internal class DividerCacheDrawer(
    private val fadeWidth: Dp,
    private val rowWidth: Dp
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult = with(scope) {
        val fade = fadeWidth.toPx()
        val width = rowWidth.toPx().takeIf { it > 2 * fade } ?: size.width
        val stop = if (width > 0f) (fade / width).coerceIn(0f, 0.5f) else 0f
        val mask = Brush.horizontalGradient(
            0f to Color.Transparent, stop to Color.Black, (1f - stop) to Color.Black, 1f to Color.Transparent
        )
        onDrawWithContent {
            drawContent()
            drawRect(mask, blendMode = BlendMode.DstIn)
        }
    }
}
