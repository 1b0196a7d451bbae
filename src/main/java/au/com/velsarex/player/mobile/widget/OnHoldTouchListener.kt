/*
 * Turns a press into either a click or repeated hold actions. ACTION_DOWN starts a 200 ms interval
 * whose ticks set held and run onHoldAction on the main thread. ACTION_UP or ACTION_CANCEL stops
 * the ticks and clicks only if no tick fired. Observing the owner's lifecycle lets ON_PAUSE stop
 * any running interval.
 */
package au.com.velsarex.player.mobile.widget

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class OnHoldTouchListener(lifecycleOwner: LifecycleOwner, private val onHoldAction: () -> Unit) :
    View.OnTouchListener,
    LifecycleObserver {

    /**
     * A set of disposables that are going to be keep track of the pause state
     */
    private val disposables = CompositeDisposable()

    /**
     * True once at least one tick has fired during the current press; each down resets it.
     */
    var held = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dispose() {
        // clear disposes the running intervals but leaves the container usable for later presses.
        disposables.clear()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                held = false
                v.isPressed = true
                // The first tick comes after 200 ms, then one every 200 ms. Holding for 650 ms
                // calls onHoldAction three times and gives no click; releasing at 150 ms gives one
                // click.
                disposables.addAll(
                    Observable.interval(200, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                held = true
                                onHoldAction()
                            },
                            OnHoldErrorLogger
                        )
                )
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                if (!held) v.performClick()
                disposables.clear()
            }
        }

        // Consuming every event, including the down, keeps the rest of the gesture coming to this
        // listener.
        return true
    }

    private object OnHoldErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Timber.e(e, "Error onHoldTouch")
    }
}
