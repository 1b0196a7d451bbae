package app.drm

import android.os.Build
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import java.util.UUID

/**
 * Requests L3 security on API 26 and below unless the player's flag is set.
 */
class WidevineSessionFactory(private val owner: DrmTokenManager) : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        val session = FrameworkMediaDrm.newInstance(uuid)
        // On API 26 and below, players that are not tablets are forced to L3; all others keep the
        // device default.
        if (Build.VERSION.SDK_INT <= 26 && !owner.player.isTablet) {
            session.setPropertyString("securityLevel", "L3")
        }

        return session
    }
}
