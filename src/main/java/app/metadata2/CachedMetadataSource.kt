/*
 * Reads the model CacheWriter saved to metadata_cache.json, with the same file name and adapter
 * type; the repository wraps this in defer, so the file is read only when the in-memory and remote
 * sources have come up empty.
 */
package app.metadata2

import cache.FileCache as JsonFileCache
import app.rx.toOptionalSource
import au.com.velsarex.domain.metadata.MetadataModel
import java.util.concurrent.Callable
import io.reactivex.Maybe as OptionalSource

class CachedMetadataSource(private val repository: MetadataRepository) : Callable<OptionalSource<MetadataModel>> {
    override fun call(): OptionalSource<MetadataModel> {
        return JsonFileCache(
            "metadata_cache.json",
            repository.context,
            repository.moshi.adapter(MetadataModel::class.java)
        ).get().toOptionalSource()
    }
}
