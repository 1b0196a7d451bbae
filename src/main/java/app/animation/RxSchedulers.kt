package app.animation

import rq.Schedulers
import tp.Scheduler

/**
 * Rx implementation of SchedulerProvider.
 */
class RxSchedulers : SchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    /**
     * Returns up.b_2 rather than Scheduler, matching SchedulerProvider.
     */
    override fun main(): up.b_2 {
        return up.a_2.a()
    }

    /**
     * Meant for blocking network or disk work; computation() is for CPU-bound work.
     */
    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
