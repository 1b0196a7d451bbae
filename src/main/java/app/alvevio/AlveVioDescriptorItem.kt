package app.alvevio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.mivevan.AlveVioDescriptor
import au.com.velsarex.flash.R

/**
 * One descriptor of the panel: its text, tapped to go to its moment. The first and last items of a
 * longer list are padded so that they can scroll to the middle of the row; each reports its size.
 */
@Composable
fun AlveVioDescriptorItem(
    index: Int,
    descriptors: List<AlveVioDescriptor>,
    shouldApplyEdgePadding: Boolean,
    containerWidth: Dp,
    firstButtonWidth: Dp,
    onDescriptorClicked: (alveVioId: Int) -> Unit,
    descriptor: AlveVioDescriptor,
    lastButtonWidth: Dp,
    onGloballyPositionedCallback: (IntSize) -> Unit
) {
    val edge = { width: Dp -> if (shouldApplyEdgePadding) ((containerWidth - width) / 2).coerceAtLeast(Dp(0f)) else Dp(0f) }
    val spacing = dimensionResource(R.dimen.key_moments_button_defaults_horizontal_padding)
    Text(
        text = descriptor.description,
        color = colorResource(if (descriptor.isCurrentlyPlaying) R.color.key_moment_button_selected_text else R.color.key_moment_button_unselected_text),
        modifier = Modifier
            .padding(
                start = if (index == 0) edge(firstButtonWidth) else spacing,
                end = if (index == descriptors.lastIndex) edge(lastButtonWidth) else spacing
            )
            .onSizeChanged(onGloballyPositionedCallback)
            .clickable { onDescriptorClicked(descriptor.alveVioId) }
    )
}
