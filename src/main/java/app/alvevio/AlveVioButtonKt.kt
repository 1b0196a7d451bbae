/*
 * Draws a rounded, clickable text button, adding a tick icon at its top-right corner when it is
 * selected. A saveable focus flag is updated by an onFocusChanged modifier. Each recomposition
 * reads that flag together with `selected` to choose the background color, font and text color.
 * Focus takes priority over selection for the background. Either focus or selection switches the
 * text to the medium font and the selected text color.
 */
package app.alvevio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.TopEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip as clipToShape
import au.com.velsarex.flash.R

@Composable
fun AlveVioButton(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // rememberSaveable keeps the focus flag across configuration changes. It starts false, so the
    // first frame is drawn unfocused until a focus event arrives.
    val focusedState = rememberSaveable { mutableStateOf(false) }
    var bgColorId: Int
    // Focus wins: a focused button gets the focused background even when it is unselected. Only
    // unfocused buttons choose between the selected and default colors.
    if (focusedState.value) {
        bgColorId = R.color.key_moment_pressed_focused_bg
    } else {
        if (selected) bgColorId = R.color.key_moment_button_selected_bg else bgColorId =
            R.color.key_moment_button_default_bg
    }
    val textFontFamily: FontFamily
    if (selected || focusedState.value) {
        textFontFamily = FontFamily(Font(R.font.gibson_medium))
    } else {
        textFontFamily = FontFamily(Font(R.font.gibson_regular))
    }
    val textColorId: Int
    if (selected || focusedState.value) {
        textColorId = R.color.key_moment_button_selected_text
    } else {
        textColorId = R.color.key_moment_button_unselected_text
    }
    // This padding is applied to the top, end and bottom of the button but not its start, leaving
    // room for the tick, which is aligned TopEnd in the outer Box.
    val dp = dimensionResource(id = R.dimen.check_icon_padding)
    Box(modifier = Modifier, contentAlignment = TopStart) {
        Box(modifier = Modifier.padding(0.dp, dp, dp, dp), contentAlignment = TopStart) {
            // The caller's modifier goes on this innermost Box, ahead of the focus, click, clip,
            // background and padding modifiers.
            Box(
                modifier = modifier.onFocusChanged {
                    // Writing this state triggers recomposition, which recomputes the three style
                    // choices above.
                    focusedState.value = it.isFocused
                }.clickable(onClick = onClick)
                    .clipToShape(RoundedCornerShape(dimensionResource(id = R.dimen.key_moments_button_corner_radius)))
                    .background(colorResource(id = bgColorId))
                    .padding(
                        dimensionResource(id = R.dimen.key_moments_button_defaults_horizontal_padding),
                        dimensionResource(id = R.dimen.key_moments_button_defaults_vertical_padding)
                    ),
                contentAlignment = Center
            ) {
                // The size and letter spacing come from dimension resources, and their numeric
                // value is reused as sp. A 14dp resource therefore becomes 14sp.
                Text(
                    text = text,
                    color = colorResource(textColorId),
                    fontSize = dimensionResource(id = R.dimen.key_moments_button_text_size).value.sp,
                    fontFamily = textFontFamily,
                    letterSpacing = dimensionResource(id = R.dimen.key_moments_letter_spacing).value.sp
                )
            }
        }
        // Drawn after the button, the tick sits on top of it. It has no content description.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.ic_green_tick),
                contentDescription = null,
                modifier = Modifier.align(TopEnd)
            )
        }
    }
}
