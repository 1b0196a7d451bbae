package rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers that the network layer is built with. */
object RxSchedulers {
    val io: Scheduler = Schedulers.io()
}
