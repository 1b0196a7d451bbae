package app.rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscribes with the success handler given; an error is logged.
 */
object RxUtils {
    fun <T : Any> subscribe(source: Single<T>, onSuccess: (T) -> Unit): Disposable =
        source.subscribe({ onSuccess(it) }, { Timber.e(it) })
}
