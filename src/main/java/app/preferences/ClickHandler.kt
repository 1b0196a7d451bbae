/*
 * Dispatches a click on the constructor id: 0 sends the skip-preferences fragment's helper back,
 * and any other id hands the cast mini view's current video to its listener.
 */
package app.preferences

import android.view.View
import au.com.velsarex.player.cast.widget.CastMiniView

/**
 * Click listener shared by the skip-preferences primary button (id 0) and the cast mini view.
 */
class ClickHandler(private val t: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                with(t as SkipPreferencesFragment) {
                    viewModel
                        .profilePreferencesHelper
                        .goBack()
                }
            }

            else -> {
                // Nothing is invoked when interaction is blocked or no video is current, because
                // the elvis return leaves onClick before the listener call.
                with(t as CastMiniView) {
                    if (!shouldPreventInteraction) {
                        listener.invoke(
                            castManager.currentVideo ?: return,
                        )
                    }
                }
            }
        }
    }
}
