/*
 * Lets one object stand in for several callback interfaces. Each method casts target to the type
 * it needs, so only the methods matching the wrapped object's real type can succeed and the others
 * throw ClassCastException.
 */
package app.playback3

import app.player.control2.MobilePlayerFragment
import app.player.playback2.PlayerEventCallback
import com.google.firebase.messaging.FirebaseMessaging
import configstore.ConfigContainer
import functions.BiFunction
import functions.TriFunction
import media.Dispatcher
import messaging.TopicSubscription
import scheduling.Work
import sync.Guard
import tasks.OnSuccessListener
import tasks.SuccessContinuation
import tasks.Task
import tasks.Tasks

// Forwards each single-method callback interface to the wrapped target.
@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST")
class WrapperCallback(val target: kotlin.Any) : BiFunction, PlayerEventCallback, SuccessContinuation, OnSuccessListener, TriFunction, Dispatcher.Listener, Guard.CriticalSection {
    override fun isReady(): Boolean {
        target as MobilePlayerFragment
        return target.viewModel.isReady()
    }

    /**
     * The wrapped Function2 builds the result pair, and this method adds only the cast.
     */
    override fun apply(p0: Any, p1: Any): Any {
        target as kotlin.jvm.functions.Function2<Any, Any, kotlin.Pair<Any?, Any?>>
        return target.invoke(p0, p1)
    }

    override fun apply3(p0: Any, p1: Any, p2: Any): Any {
        target as kotlin.jvm.functions.Function3<Any, Any, Any, kotlin.Triple<Any?, Any?, Any?>>
        return target.invoke(p0, p1, p2)
    }

    /**
     * t1 is only type-checked, and the returned task is built from target alone.
     */
    override fun buildConfig(t1: Any?): Task? {
        target as com.google.firebase.remoteconfig.internal.b_2.a_2
        t1 as ConfigContainer?
        return Tasks.forResult(target)
    }

    override fun execute(): Any? {
        target as Work
        return target.perform()
    }

    /**
     * Passes the wrapped messaging instance and the subscription, which may be null, to
     * FirebaseMessaging.e.
     */
    override fun onSuccess(p0: Any?) {
        target as FirebaseMessaging
        FirebaseMessaging.e(target, (p0 as TopicSubscription?))
    }
}
