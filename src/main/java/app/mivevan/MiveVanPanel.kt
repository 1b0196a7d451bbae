/*
 * Draws the key moment panel from the holder's observed playback state, stacking descriptors above
 * a centred marker bar and passing descriptor clicks, marker clicks, started markers and changes
 * in visible markers to the holder's listener.
 */
package app.mivevan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.alvevio.MiveVanBar
import app.alvevio.MiveVanDescriptors
import au.com.velsarex.flash.R

@Composable
fun MiveVanPanel(holder: MiveVanHolder) {
    // Observing the LiveData recomposes the panel on each new state; nothing is drawn while the
    // state or its key moment part is null.
    val uiState = holder.uiStateData.observeAsState().value?.miveVanUiState
        ?: return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MiveVanDescriptors(
            descriptors = uiState.currentDescriptors,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_ml)),
            onDescriptorClicked = holder.presenter::onDescriptorClicked
        )
        // Visible marker ids and the started marker id both go back to the listener.
        MiveVanBar(
            markers = uiState.miveVanUiModels,
            isCompact = holder.isCompact,
            onMarkerClicked = holder.presenter::onAlveVioClicked,
            onAlveVioStarted = { holder.presenter.setClosestAlveVioId(it) },
            onVisibleMarkersChanged = holder.presenter::onDescriptorChanged
        )
    }
}
