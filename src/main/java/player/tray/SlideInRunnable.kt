/*
 * Places the channels view one width to the left, then animates it back to zero translation over
 * the given duration.
 */
package player.tray

import au.com.velsarex.player.mobile.tray.ChannelsView

internal class SlideInRunnable(
    private val channelsView: ChannelsView,
    private val animationDuration: Long
) : Runnable {
    override fun run() {
        channelsView.translationX = -channelsView.width.toFloat()
        channelsView.animate().translationX(0f)
            .setDuration(animationDuration)
            .start()
    }
}
