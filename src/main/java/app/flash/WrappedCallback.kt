package app.flash

import android.util.Log
import app.subscription.CustomerSubscription
import app.subscription.WatchSessionStats
import au.com.velsarex.mobile.player.VideoPlayerActivity
import deferred.DeferredValue
import deferred.ValueProvider
import listeners.ListenerQueue
import player.PlaybackPlayer
import remoteconfig.RemoteConfigInterop
import rollouts.RolloutsSubscriber
import scheduling.UploadInitializer
import stats.PlaybackSummary
import sync.GuardedSection
import tracking.PlaybackStatsTracker

/**
 * One class serves four callback interfaces. Each method casts target to the type that method
 * needs, so an instance only works for the callback matching its target. Any other call throws
 * ClassCastException.
 */
class WrappedCallback(val target: Any) : GuardedSection<Any?>, ListenerQueue.Event<PlaybackPlayer.Listener>,
    PlaybackStatsTracker.Callback, DeferredValue.Handler<RemoteConfigInterop> {

    override fun handle(provider: ValueProvider<RemoteConfigInterop>) {
        val subscriber = target as RolloutsSubscriber
        provider.get().registerRolloutsSubscriber(subscriber)
        // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun execute(): Any? {
        val initializer = target as UploadInitializer
        // Each active transport context loaded from the event store is scheduled again.
        for (transportContext in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(transportContext, 1)
        }
        // The guarded section has no result to return.
        return null
    }

    override fun invoke(listener: PlaybackPlayer.Listener) {
        @Suppress("UNCHECKED_CAST")
        val cues = target as List<Nothing>
        listener.onCues(cues)
    }

    override fun onException(playbackStats: PlaybackSummary) {
        (target as VideoPlayerActivity).apply {
            val durations = playbackStats.stateDurations
            val stats = WatchSessionStats(
                bufferTime = durations[6],
                watchTime = durations[3] + (durations[2] + durations[6] + durations[5]),
                paying = if (viewModel.payingSubscriber) CustomerSubscription.PAID else CustomerSubscription.FREE,
                rebuffered = playbackStats.rebufferCount > 0
            )
            viewModel.rateUsRepository.addSession(stats)
        }
    }
}
