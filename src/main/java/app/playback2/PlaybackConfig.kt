/*
 * Holds the context and optional cast media options that PlaybackProvider passes into CastManager.
 */
package app.playback2

import android.content.Context
import analytics.youbora.BaseApplication
import com.google.android.gms.cast.framework.media.CastMediaOptions

/**
 * -------------------------------------------------------
 * Config Holder
 * -------------------------------------------------------
 */
class PlaybackConfig(
    context: BaseApplication<*>
) {
    /**
     * The application is stored under its Context type.
     */
    val context: Context = context
    /**
     * Always null, so CastManager receives no media options.
     */
    val interceptor: CastMediaOptions? = null
}
