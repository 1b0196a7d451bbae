/*
 * Stores a measured item size into shared Compose state, writing to the first, last or currently
 * playing slot depending on the item's index and the descriptor's flag.
 */
package app.alvevio

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.mivevan.AlveVioDescriptor

class DescriptorOffsetRecorder(
    private val index: Int,
    private val descriptors: List<AlveVioDescriptor>,
    private val descriptor: AlveVioDescriptor,
    private val firstItemOffset: MutableState<IntSize>,
    private val lastItemOffset: MutableState<IntSize>,
    private val selectedOffset: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        if (index == 0) {
            firstItemOffset.value = value
        }

        // With a single descriptor, index 0 is also the last index, so both slots get the same
        // size.
        if (index == descriptors.lastIndex) {
            lastItemOffset.value = value
        }

        if (descriptor.isCurrentlyPlaying) {
            selectedOffset.value = value
        }
    }
}
