/*
 * Draws a fixed-height top bar with a back button at the start and a one-line title centred across
 * the full width. The back button's interaction source is remembered and shared with the colour
 * logic, so pressing or focusing the button re-tints its icon on the next recomposition. The title
 * keeps a fixed colour whatever the button's state.
 */
package app.theme2

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import au.com.velsarex.flash.R

@Composable
fun AppTopBar(title: String, onBackClicked: () -> Unit) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // press and focus state collected below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Pressed wins over focused: a button that is both focused and pressed gets iconPressed, and
    // only when neither holds does the icon fall back to primaryLight.
    val iconColor = if (isPressed) {
        AppTheme.colors.iconPressed
    } else if (isFocused) {
        AppTheme.colors.iconFocused
    } else {
        AppTheme.colors.primaryLight
    }
    val backgroundColor = AppTheme.colors.secondaryTwo
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.app_top_bar_secondary_default_height)),
        backgroundColor = backgroundColor
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Passing interactionSource here is what feeds the isPressed and isFocused flags read
            // above.
            IconButton(
                onClick = onBackClicked,
                interactionSource = interactionSource,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(dimensionResource(R.dimen.app_top_bar_secondary_back_button_size))
                    .height(dimensionResource(R.dimen.app_top_bar_secondary_back_button_size))
                    .indication(MutableInteractionSource(), ripple()),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = null,
                    tint = iconColor
                )
            }
            // fillMaxWidth with Center alignment centres the title on the whole bar, not on the
            // space to the right of the button; maxLines = 1 keeps a long title to a single line.
            Text(
                text = title,
                style = AppTheme.textStyles.title,
                color = AppTheme.colors.primaryLight,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
