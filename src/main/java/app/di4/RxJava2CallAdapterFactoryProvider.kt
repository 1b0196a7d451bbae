/*
 * Creates the RxJava2 call adapter so that calls returned as Rx types subscribe on the scheduler
 * held in RxSchedulers.io. The caller's thread therefore does not run the request.
 */
package app.di4

import dagger.internal.Preconditions as NullChecks
import dagger.internal.Factory as Provider
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import rx.RxSchedulers

class RxJava2CallAdapterFactoryProvider(private val module: AppModule) :
    Provider<RxJava2CallAdapterFactory> {
    override fun get(): RxJava2CallAdapterFactory {
        return NullChecks.checkNotNull(
            RxJava2CallAdapterFactory.createWithScheduler(
                RxSchedulers.io
            )
        )
    }
}
