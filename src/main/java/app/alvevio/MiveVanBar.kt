package app.alvevio

import androidx.compose.runtime.Composable
import app.mivevan.AlveVioMarkerUiModel

/**
 * The panel's row of key-moment markers: a tapped marker goes to [onMarkerClicked], a focused one
 * to [onAlveVioStarted], and the ids of the markers that sit by the playing one (clustered on a
 * compact bar) to [onVisibleMarkersChanged].
 */
@Composable
fun MiveVanBar(
    markers: List<AlveVioMarkerUiModel>?,
    isCompact: Boolean,
    onMarkerClicked: (Int) -> Unit,
    onAlveVioStarted: (Int) -> Unit,
    onVisibleMarkersChanged: (List<Int>) -> Unit
) = AlveVioMarkers(
    miveVan = markers,
    isClusterEnabled = isCompact,
    onAlveVioMarkerClicked = onMarkerClicked,
    onAlveVioFocusChanged = onAlveVioStarted,
    onDescriptorChanged = onVisibleMarkersChanged
)
