/*
 * Returns RxJava's shared computation and io schedulers and the Android main-thread scheduler.
 */
package app.animation

import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

/**
 * Rx implementation of SchedulerProvider.
 */
class RxSchedulers : SchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun main(): Scheduler {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
