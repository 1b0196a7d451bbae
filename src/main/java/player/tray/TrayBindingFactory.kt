/*
 * Each call inflates a new ImageRecyclerBinding with the context's LayoutInflater and attaches it
 * directly to the channels view, so every call adds another child.
 */
package player.tray

import android.content.Context
import android.view.LayoutInflater
import au.com.velsarex.player.mobile.tray.ChannelsView
import binding.ImageRecyclerBinding

internal class TrayBindingFactory(
    private val context: Context,
    private val channelsView: ChannelsView
) : () -> ImageRecyclerBinding {
    override fun invoke() = ImageRecyclerBinding.inflate(
        LayoutInflater.from(context),
        channelsView,
        true
    )
}
