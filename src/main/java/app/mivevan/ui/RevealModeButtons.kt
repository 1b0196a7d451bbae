package app.mivevan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.device2.DeviceHelper
import app.alvevio.AlveVioButton
import app.mivevan.RevealMode
import au.com.velsarex.flash.R

/**
 * Renders two buttons in one full-width row, each told whether currentRevealMode equals its own
 * mode. Clicks only call the callbacks, so the caller must pass a new currentRevealMode for that
 * flag to change.
 */
@Composable
fun showRevealControls(
    currentRevealMode: RevealMode,
    onSlowRevealClicked: () -> Unit,
    onRevealAllClicked: () -> Unit) {
    val isTablet = DeviceHelper.isTablet(LocalContext.current)
    val width = dimensionResource(R.dimen.key_moments_button_width)
    val height = dimensionResource(R.dimen.key_moments_button_height)
    // One shared modifier gives both buttons the same size from the dimension resources.
    val buttonModifier = Modifier.size(width, height)
    // On tablets the buttons spread evenly across the width; on other devices they sit together at
    // the start of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isTablet) Arrangement.SpaceEvenly else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most one of the two flags is true, since each compares against a different enum
        // value; any other mode leaves both false.
        AlveVioButton(
            stringResource(R.string.slow_reveal_key_moments),
            currentRevealMode == RevealMode.SLOW_REVEAL,
            buttonModifier,
            onSlowRevealClicked
        )
        AlveVioButton(
            stringResource(R.string.reveal_all_key_moments),
            currentRevealMode == RevealMode.REVEAL_ALL,
            buttonModifier,
            onRevealAllClicked
        )
    }
}
