/*
 * Routes filter tests, content clicks and database tasks to one untyped delegate, casting it to a
 * different type for each: a one-argument function, a PlaybackFragment or a TrackItem. Because the
 * delegate is only typed as Any?, a delegate of the wrong type fails with a ClassCastException at
 * the call, not at construction.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import app.browse.model.CurrentVideo
import app.database.DatabaseTask
import app.filter.ItemFilter
import app.functions.Consumer2
import app.playback.ui.PlaybackFragment
import app.player.playback2.ContentClickListener
import app.tracks.TrackItem
import app.tracks.TrackItemStore

// Shared implementation of several single-method interfaces; each call is forwarded to the wrapped delegate.
class DelegatingHandler(val delegate: Any?) :
    ItemFilter,
    Consumer2<PlaybackState?>,
    ContentClickListener,
    DatabaseTask {

    override fun accept(state: PlaybackState?) {
        val viewModel = delegate as ContentId
        val position = state!!.position
        val observer = state.observer
        val duration = state.duration
        throw NullPointerException()
    }

    // Dispatch to delegate
    @Suppress("UNCHECKED_CAST")
    override fun test(item: Any?): Boolean {
        // invokeChecked throws if the delegate or the item is null, reporting them under the names
        // $tmp0 and p0. Otherwise the delegate's return value must be a Boolean, or the cast
        // fails.
        return FunctionInvoker.invokeChecked(
            delegate as Function1<Any?, Any?>?,
            "\$tmp0",
            item,
            "p0",
            item
        ) as Boolean
    }

    /**
     * The clicked item's video is handed straight to the fragment, so the delegate must be the
     * PlaybackFragment that should play it.
     */
    override fun onContentClick(currentVideo: CurrentVideo) {
        (delegate as PlaybackFragment).loadVideo(currentVideo.video)
    }

    override fun execute(database: SQLiteDatabase?): Boolean {
        // Returns whatever TrackItemStore.save reports for writing the delegate track to the given
        // database.
        return TrackItemStore.save(delegate as TrackItem, database)
    }
}
