/*
 * Declares the composable slots a player host supplies. Controls and classification content are
 * required, while the speed panel, ad break and mini player slots are nullable.
 */
package app.player.playback2

import app.browse.model.AdGroup as AdBreakItem
import androidx.compose.runtime.Composable
import app.browse.model.PlaybackModel
import app.browse.model.TimedItem
import app.browse.model.VideoId

interface PlayerOverlays {
    val controlsContent: (@Composable (VideoId, TimedItem) -> Unit)

    val classificationContent: (@Composable (value: PlaybackModel) -> Unit)

    // Player UI slots
    val speedPanel: UpNextViewFactory?

    val adBreakContent: (@Composable (AdBreakItem) -> Unit)?

    val miniPlayerContent: (@Composable (PlaybackModel) -> Unit)?
}
