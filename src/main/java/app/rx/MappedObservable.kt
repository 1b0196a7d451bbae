package app.rx

import io.reactivex.Single

/**
 * A single whose value is passed through a mapper.
 */
typealias MappedObservable<R> = Single<R>

fun <T, R> MappedObservable(source: Single<T>, mapper: (T) -> R): MappedObservable<R> = source.map(mapper)
