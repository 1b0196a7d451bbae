package app.config2

import io.reactivex.Single
import io.reactivex.Maybe
import app.animation.SchedulerProvider
import app.cache.CacheValidationStrategy
import app.content3.Store
import app.metadata.MetadataProvider
import app.rx.toMaybe

/**
 * Abstraction of a Config repository.
 */
abstract class ConfigRepository<T>(
    val metadataRepository: MetadataProvider,
    val cacheValidationStrategies: Set<CacheValidationStrategy>,
    val cache: Store<T>,
    val schedulers: SchedulerProvider
) : ConfigSource<T> {

    // Concatenates the cached value with the remote one, which is stored in the cache on success.
    final override fun fetch(): Single<T> {
        // The cache is cleared when any one strategy returns true from isExpired(); an empty set
        // never clears it.
        if (cacheValidationStrategies.any { it.isExpired() }) {
            cache.clear()
        }
        // cache.get() is called after the clear above, so the cached read sees the cleared state.
        return (
            Maybe.concat(
                cache.get().toMaybe(),
                fetchRemote().doOnSuccess(Function1Consumer<T> { cache.put(it) })
            )
        ).firstOrError()
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io2())
    }

    /**
     * Each subclass supplies the remote source; fetch() writes every remote value into the cache.
     */
    abstract fun fetchRemote(): Maybe<T>
}
