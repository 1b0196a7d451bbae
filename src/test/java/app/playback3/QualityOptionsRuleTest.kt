package app.playback3

import app.browse.model.Definition
import app.browse3.mapQuality
import app.quality.DisplayType
import app.video.Resolution
import app.video.VideoTrack
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tray's quality options: UHD only for a 2160p rendition on a UHD display; each caps the player's video size. */
class QualityOptionsRuleTest {

    @Test
    fun uhdIsOfferedOnlyForA2160pRenditionOnAUhdDisplay() {
        val uhdStream = listOf(VideoTrack(3840, 2160), VideoTrack(1920, 1080))
        assertEquals(listOf(Definition.UHD, Definition.HD, Definition.SD), QualityOptionsMapper(uhdStream)(DisplayType.DISPLAY_UHD))
        assertEquals(listOf(Definition.HD, Definition.SD), QualityOptionsMapper(uhdStream)(DisplayType.DISPLAY_HD))
        assertEquals(listOf(Definition.HD, Definition.SD), QualityOptionsMapper(listOf(VideoTrack(1280, 720)))(DisplayType.DISPLAY_UHD))
        assertEquals(listOf(Resolution.UHD, Resolution.HD, Resolution.SD), QualityOptionsMapper(uhdStream)(DisplayType.DISPLAY_UHD).map { it.mapQuality() })
    }
}
