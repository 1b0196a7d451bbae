/*
 * Dual-purpose callback on an untyped target: cast state changes on a LandingPageFragment may show
 * the cast intro overlay, and as a player event it hands a CueGroup to onCues.
 */
package app.ui3

import app.home.LandingPageFragment

class PlayerStateHandler(val target: Any) : com.google.android.gms.cast.framework.CastStateListener, androidx.media3.common.util.ListenerSet.Event<androidx.media3.common.Player.Listener> {

    override fun onCastStateChanged(state: Int) {
        val fragment = target as LandingPageFragment
        // Cast state 1 is CastState.NO_DEVICES_AVAILABLE, so any other reported state shows the
        // overlay.
        if (state != 1) {
            fragment.showCastIntroOverlay()
        }
    }

    override fun invoke(listener: androidx.media3.common.Player.Listener) {
        listener.onCues(target as androidx.media3.common.text.CueGroup)
    }
}
