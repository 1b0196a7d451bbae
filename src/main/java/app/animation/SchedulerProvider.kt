/*
 * Implementers supply only computation, main and io, because computation2, io2 and ui default to
 * those three.
 */
package app.animation

import io.reactivex.Scheduler

/**
 * Thread scheduling (computation, main thread, io).
 */
interface SchedulerProvider {
    fun computation(): Scheduler
    fun main(): Scheduler
    fun io(): Scheduler
    fun computation2(): Scheduler = computation()
    fun io2(): Scheduler = io()
    fun ui(): Scheduler = main()
}
