/*
 * Supplies app metadata from the first of four sources that yields a model; the package's helper
 * classes each provide one source or one side effect, and they share state through this object's
 * fields, chiefly cachedMetadata.
 */
package app.metadata2

import android.content.Context
import app.animation.SchedulerProvider
import app.mapping.MetadataModelMapper
import app.metadata.MetadataProvider
import app.rx.toOptionalSource
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.metadata.MetadataApiModel
import com.squareup.moshi.Moshi
import io.reactivex.Maybe as OptionalSource
import io.reactivex.Single as MetadataSource
import app.api.MetadataService

class MetadataRepository(val context: Context,
                         val environment: String,
                         val moshi: Moshi,
                         val defaultMetadataUrl: String,
                         val service: MetadataService,
                         metadataMapper: MetadataModelMapper,
                         val schedulers: SchedulerProvider) : MetadataProvider {

    val metadataMapper: (MetadataApiModel) -> MetadataModel = metadataMapper

    /**
     * Written by whichever source succeeds, and also decides which URL the remote fetch uses.
     */
    var cachedMetadata: MetadataModel? = null

    // Sources in priority order: in-memory, remote, file cache, bundled raw resource
    override fun getMetadata(): MetadataSource<MetadataModel> {
        // The in-memory value is read when getMetadata is called, not on subscription; the other
        // sources are deferred, so concat builds each only after the previous one completes empty,
        // and firstOrError fails the Single only if all four are empty.
        return OptionalSource.concat(
            cachedMetadata.toOptionalSource(),
            OptionalSource.defer(RemoteMetadataSource(this)),
            OptionalSource.defer(CachedMetadataSource(this)).doOnSuccess(CallbackConsumer(StoreMetadataAction(this))),
            OptionalSource.defer(LocalMetadataLoader(this)).map(CallbackFunction(MetadataMapper(this))).doOnSuccess(ConsumerAdapter(0, StoreModelAction(this)))
        ).firstOrError()
          .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.main())
    }
}
