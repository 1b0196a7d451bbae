package app.channeldetail.rx

import app.content3.ContentPanelModel
import io.reactivex.functions.Consumer as f_2

/**
 * Consumer passing each list of panels on to a [ChannelListUpdater].
 */
class ActionConsumer(
        private val action: ChannelListUpdater
) : f_2<List<ContentPanelModel>> {

    override fun accept(item: List<ContentPanelModel>) {
        // Each emitted panel list goes to the updater unchanged.
        action.invoke(item)
    }
}
