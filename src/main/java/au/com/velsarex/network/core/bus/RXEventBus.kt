/*
 * Delivers events to handlers by type for one lifecycle owner. publishEvent pushes any object into
 * a shared subject. Each onEvent subscription keeps only events of its type and runs its handler
 * on the Android main thread. Every subscription is collected and cleared once the owner reaches
 * ON_DESTROY. The subject does not replay, so a handler must be registered before the events it
 * should see are published.
 */
package au.com.velsarex.network.core.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import kotlin.PublishedApi

class RXEventBus constructor(private val lifecycleOwner: LifecycleOwner) {

    /**
     * Serialized so publishEvent can be called from several threads without overlapping onNext
     * calls reaching subscribers.
     */
    @PublishedApi
    internal val eventBusSubject = PublishSubject.create<Any>().toSerialized()
    @PublishedApi
    internal val compositeDisposable = CompositeDisposable()

    init {
        // Registered at construction, so the destroy-time cleanup needs no call from the owner.
        lifecycleOwner.lifecycle.addObserver(EventBusLifecycleObserver())
    }

    @PublishedApi
    internal inline fun<reified T> onEvent(crossinline onEvent: (T) -> Unit) {
        compositeDisposable += eventBusSubject
            .ofType(T::class.java)
            .observeOn(mainThread())
            .subscribe { onEvent(it) }
    }

    fun publishEvent(event: Any) {
        eventBusSubject.onNext(event)
    }

    @PublishedApi
    internal inner class EventBusLifecycleObserver : LifecycleObserver {

        // Observers are equal when they are of the same class
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onResume() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onPause() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun onDestroy() {
            // clear disposes current subscriptions but leaves the composite usable, so a later
            // onEvent still registers.
            compositeDisposable.clear()
        }
    }
}
