/*
 * Lays out descriptors in a centered horizontal lazy row with faded edges drawn by
 * DividerCacheDrawer. Each item gets a DescriptorOffsetRecorder that writes its size into the
 * remembered first, last and selected states. The first and last widths are converted to dp and
 * passed back to every item. The selected width and the row's own measured size drive an effect
 * that scrolls the currently playing item to the middle.
 */
package app.alvevio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import app.mivevan.AlveVioDescriptor
import app.text.format.DividerCacheDrawer
import au.com.velsarex.flash.R

@Composable
fun MiveVanDescriptors(
    descriptors: List<AlveVioDescriptor>?,
    modifier: Modifier = Modifier,
    onDescriptorClicked: (alveVioId: Int) -> Unit
) {
    // A null or empty list emits nothing, so everything below can rely on at least one descriptor.
    if (descriptors.isNullOrEmpty()) return

    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    // These stay MutableState objects rather than delegated values because the recorder writes
    // their value directly.
    val firstItemOffset = remember { mutableStateOf(IntSize.Zero) }
    val lastItemOffset = remember { mutableStateOf(IntSize.Zero) }
    val selectedOffset = remember { mutableStateOf(IntSize.Zero) }

    val density = LocalDensity.current
    // Before the first measure pass all sizes are zero, so these widths start at 0.dp.
    val containerWidth = with(density) { containerSize.width.toDp() }
    val firstButtonWidth = with(density) { firstItemOffset.value.width.toDp() }
    val lastButtonWidth = with(density) { lastItemOffset.value.width.toDp() }
    val fadeWidth = dimensionResource(R.dimen.key_moments_descriptor_edge_gradient_fade_width)
    val shouldApplyEdgePadding = descriptors.size > 1

    val listState = rememberLazyListState()

    // side effect scroll currently playing to middle of the screen
    LaunchedEffect(descriptors, selectedOffset.value, containerSize) {
        val selected = descriptors.indexOfFirst { it.isCurrentlyPlaying }

        if (selected != -1) {
            // For a 1000px row and a 200px item this gives -400, aiming to leave 400px before the
            // item so that 400 + 200 + 400 fills the row.
            val selectedItemScrollToOffset = (selectedOffset.value.width - containerSize.width) / 2
            listState.scrollToItem(selected, selectedItemScrollToOffset)
        }
    }

    LazyRow(
        state = listState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer(alpha = 0.99F) // alpha below 1 draws the content in its own layer
            .drawWithCache(DividerCacheDrawer(fadeWidth, containerWidth))
            .onSizeChanged { containerSize = it }
    ) {
        itemsIndexed(
            items = descriptors
        ) { index, descriptor ->
            AlveVioDescriptorItem(
                index = index,
                descriptors = descriptors,
                shouldApplyEdgePadding = shouldApplyEdgePadding,
                containerWidth = containerWidth,
                firstButtonWidth = firstButtonWidth,
                onDescriptorClicked = onDescriptorClicked,
                descriptor = descriptor,
                lastButtonWidth = lastButtonWidth,
                onGloballyPositionedCallback = DescriptorOffsetRecorder(
                    index = index,
                    descriptors = descriptors,
                    descriptor = descriptor,
                    firstItemOffset = firstItemOffset,
                    lastItemOffset = lastItemOffset,
                    selectedOffset = selectedOffset
                )
            )
        }
    }
}
