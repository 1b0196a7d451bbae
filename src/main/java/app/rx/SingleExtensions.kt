package app.rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Runs the action with the value the Single gives. */
fun <T : Any> Single<T>.subscribeWithAction(action: (T) -> Unit): Disposable = subscribe(action)
