package app.playback.ui

import androidx.compose.runtime.Composer
import app.diagnostics.PlayerDiagnostics
import player.diagnostics.DiagnosticItem
import app.error.PlayerError
import app.player.helper.MetadataLabels
import app.player.helper.MetadataLabelsParams

/**
 * Composable lambda that passes the metadata labels, including a diagnostics line, to the
 * fragment's metadataLabelsFunction.
 */
class MetadataLabelsContent(
    private val fragment: PlaybackFragment,
    private val playbackData: PlayerError,
    private val adConfig: PlayerDiagnostics,
    private val styleConfig: MetadataLabels
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // When the changed flags equal 2 and the composer is skipping, inputs are unchanged and
        // the group is skipped.
        if ((p1 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.run {
                metadataLabelsFunction.invoke(
                    MetadataLabelsParams(
                        playbackData,
                        resources.let {
                            // Items with empty values are dropped, and each remaining item reads
                            // "header value", joined like "A 1 | B 2". With no items the line is
                            // empty.
                            DiagnosticItem
                                .buildItems(adConfig)
                                .filter { item -> item.value.isNotEmpty() }
                                .map { item -> "${it.getString(item.headerResourceId)} ${item.value}" }
                                .joinToString(" | ")
                        },
                        styleConfig
                    ),
                    composer,
                    8
                )
            }
        }
    }
}
