package app.config2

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
    final override fun fetch(): tp.t_2<T> {
        // The cache is cleared when any one strategy returns true from isValid(); an empty set
        // never clears it.
        if (cacheValidationStrategies.any { it.isValid() }) {
            cache.clear()
        }
        // cache.get() is called after the clear above, so the cached read sees the cleared state.
        return dq.c_2(
            tp.h_2.c(
                cache.get().toMaybe(),
                eq.i_2(fetchRemote(), Function1Consumer<T> { cache.put(it) }, zp.a_2.d)
            )
        )
            .d(schedulers.main())
            .f(schedulers.io2())
    }

    /**
     * Each subclass supplies the remote source; fetch() writes every remote value into the cache.
     */
    abstract fun fetchRemote(): tp.h_2<T>
}
