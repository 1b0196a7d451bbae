/*
 * Both helpers subscribe the caller's handler together with an error consumer that logs the
 * throwable through Timber, and return the Disposable for the caller to dispose.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscribes with the handler given; an error is logged.
 */
object RxUtils {
    fun <T : Any> subscribe(source: Single<T>, onSuccess: (T) -> Unit): Disposable =
        source.subscribe({ onSuccess(it) }, { Timber.e(it) })

    fun <T : Any> subscribeTo(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { Timber.e(it) })
}
