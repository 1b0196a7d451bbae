/*
 * Supplies a DRM session manager for each media item, building a multi-session manager for the
 * item's scheme and license URI and storing the callback and manager on the player's playback
 * controller. An item without DRM configuration, a missing token source, or an
 * UnsupportedDrmException all yield DrmSessionManager.DRM_UNSUPPORTED.
 */
package app.player4

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import app.browse.SwitchableFunctionConsumer
import app.browse.SwitchableFunctionConsumer2
import app.drm.TokenErrorHandler
import app.drm.TokenUpdateHandler
import app.drm.WidevineSessionFactory
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import androidx.media3.exoplayer.drm.UnsupportedDrmException

class DrmSessionProvider(
    private val player: PlayerFacade
): DrmSessionManagerProvider {

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // Unqualified names in this block, such as tokenSource, licenseRequest, subscriptions,
        // drmSession and startTokenRefresh, resolve against playbackController.
        return with(player.playbackController) {
            try {
                var session: DrmSessionManager? = null
                mediaItem.localConfiguration?.drmConfiguration?.let { drm ->
                    tokenSource?.let { tokenSource ->
                        licenseRequest = HttpMediaDrmCallback(drm.licenseUri.toString(), false, player.dataSourceFactory)
                        // If observeToken returns null, no token subscription is made, but the
                        // manager is still built and token refresh still starts.
                        tokenSource.observeToken()?.also {
                            subscriptions += it
                                .subscribe(
                                    SwitchableFunctionConsumer(1, TokenUpdateHandler(this)),
                                    SwitchableFunctionConsumer2(1, TokenErrorHandler(this))
                                )
                        }
                        drmSession = DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(drm.scheme, WidevineSessionFactory(this))
                            .setMultiSession(true)
                            .build(licenseRequest as MediaDrmCallback)
                        startTokenRefresh()
                        session = drmSession
                    }
                }
                // This is still null when either let block was skipped, and the elvis operator
                // below turns that into DRM_UNSUPPORTED.
                session
            }
            catch (e: UnsupportedDrmException) {
                Timber.e(e, "Unable to create DRM session")
                null
            }
        }?: DrmSessionManager.DRM_UNSUPPORTED
    }

}
