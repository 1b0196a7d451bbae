/*
 * Adapts one wrapped target object to four unrelated callback interfaces, and each callback casts
 * the target to the type it needs. The remote-config handler registers the target as a rollouts
 * subscriber, the critical section reschedules every active transport context, the listener event
 * delivers the target as a cue list, and the playback-stats callback records a watch session on
 * the target activity's view model.
 */
package app.flash

import android.util.Log
import app.subscription.CustomerSubscription
import app.subscription.WatchSessionStats
import au.com.velsarex.mobile.player.VideoPlayerActivity
import com.google.firebase.inject.Deferred as DeferredValue
import com.google.firebase.inject.Provider as ValueProvider
import androidx.media3.common.util.ListenerSet as ListenerQueue
import androidx.media3.common.Player as PlaybackPlayer
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop as RemoteConfigInterop
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber as RolloutsSubscriber
import scheduling.UploadInitializer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats as PlaybackSummary
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as GuardedSection
import androidx.media3.exoplayer.analytics.PlaybackStatsListener as PlaybackStatsTracker

class WrappedCallback(val target: Any) : GuardedSection<Any?>, ListenerQueue.Event<PlaybackPlayer.Listener>,
    PlaybackStatsTracker.Callback, DeferredValue.DeferredHandler<RemoteConfigInterop> {

    /**
     * Runs once the deferred remote-config provider is available, registering the target under the
     * "firebase" key.
     */
    override fun handle(provider: ValueProvider<RemoteConfigInterop>) {
        val subscriber = target as RolloutsSubscriber
        provider.get().registerRolloutsStateSubscriber("firebase", subscriber)
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Each active context loaded from the event store is passed to the scheduler; the section
     * produces no value, so it returns null.
     */
    override fun execute(): Any? {
        val initializer = target as UploadInitializer
        for (transportContext in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(transportContext, 1)
        }
        return null
    }

    override fun invoke(listener: PlaybackPlayer.Listener) {
        @Suppress("UNCHECKED_CAST")
        val cues = target as List<Nothing>
        listener.onCues(cues)
    }

    override fun onPlaybackStatsReady(eventTime: AnalyticsListener.EventTime, playbackStats: PlaybackSummary) {
        (target as VideoPlayerActivity).apply {
            // Reads the duration for each state index from 0 to 15, so the fields below can index
            // into the array directly.
            val durations = LongArray(16) { playbackStats.getPlaybackStateDurationMs(it) }
            // Buffering time is the duration at index 6, and the session duration sums the
            // durations at indices 3, 2, 6 and 5.
            val stats = WatchSessionStats(
                bufferingTimeInMs = durations[6],
                durationInMs = durations[3] + (durations[2] + durations[6] + durations[5]),
                customerSubscription = if (viewModel.payingSubscriber) CustomerSubscription.PAID else CustomerSubscription.FREE,
                experiencedException = playbackStats.totalRebufferCount > 0
            )
            viewModel.rateUsRepository.addSession(stats)
        }
    }
}
