/*
 * Stores a freshly fetched model both in the repository's in-memory slot and in
 * metadata_cache.json, the file that CachedMetadataSource reads back on a later miss.
 */
package app.metadata2

import cache.FileCache as JsonFileCache
import au.com.velsarex.domain.metadata.MetadataModel

class CacheWriter(private val repository: MetadataRepository) : ((MetadataModel) -> Unit) {
    override fun invoke(metadataModel: MetadataModel) {
        repository.cachedMetadata = metadataModel

        JsonFileCache("metadata_cache.json", repository.context, repository.moshi.adapter(MetadataModel::class.java)).put(metadataModel)
    }
}
