package app.animation

import tp.Scheduler

/**
 * Thread scheduling (computation, main thread, io).
 */
interface SchedulerProvider {
    fun computation(): Scheduler
    /**
     * main() returns up.b_2, not Scheduler; implementations must keep this split.
     */
    fun main(): up.b_2
    fun io(): Scheduler
}
