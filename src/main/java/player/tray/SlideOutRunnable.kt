/*
 * Resets the channels view to zero translation, then animates it left by its own width, read when
 * run, over the given duration.
 */
package player.tray

import au.com.velsarex.player.mobile.tray.ChannelsView

internal class SlideOutRunnable(
    private val channelsView: ChannelsView,
    private val animationDuration: Long
) : Runnable {
    override fun run() {
        channelsView.translationX = 0f
        channelsView.animate().translationX(-channelsView.width.toFloat())
            .setDuration(animationDuration)
            .start()
    }
}
