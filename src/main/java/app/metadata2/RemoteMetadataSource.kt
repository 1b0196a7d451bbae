/*
 * Fetches metadata from the URL named by the current in-memory model, or the default URL, then
 * maps it and writes it to memory and the file cache.
 */
package app.metadata2

import app.channeldetail.rx.IndexedConsumer
import au.com.velsarex.domain.metadata.MetadataModel
import java.util.concurrent.Callable
import io.reactivex.Maybe as OptionalSource

class RemoteMetadataSource(private val repository: MetadataRepository) : Callable<OptionalSource<MetadataModel>> {
    override fun call(): OptionalSource<MetadataModel> = repository.service.fetchMetadata(
        repository.cachedMetadata?.absoluteUrls?.metadataUrl ?: repository.defaultMetadataUrl
    ).toMaybe()
        .doOnError(IndexedConsumer(0, MetadataErrorLogger.instance))
        .onErrorResumeNext(OptionalSource.empty())
        .map(SwitchFunction(0, ApiMetadataMapper(repository)))
        .doOnSuccess(SwitchConsumer(0, CacheWriter(repository)))
}
