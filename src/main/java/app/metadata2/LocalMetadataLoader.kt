/*
 * Last-resort source that loads metadata bundled with the app as a raw resource, returned as an
 * API model that the repository still has to map.
 */
package app.metadata2

import app.config.Environment
import app.resource.RawResourceLoader
import app.rx.toOptionalSource
import au.com.velsarex.flash.R
import au.com.velsarex.network.metadata.MetadataApiModel
import java.util.concurrent.Callable
import io.reactivex.Maybe as OptionalSource

class LocalMetadataLoader(private val repository: MetadataRepository) : Callable<OptionalSource<MetadataApiModel>> {
    override fun call(): OptionalSource<MetadataApiModel> {
      // Only an exact match with the PROD key picks R.raw.metadata; any other environment string,
      // including an unknown one, falls back to the staging file.
      val resource = if (repository.environment == Environment.PROD.environmentKey) R.raw.metadata else R.raw.metadata_staging
        return RawResourceLoader.loadRawResource(
            repository.context,
            resource,
            repository.moshi.adapter(MetadataApiModel::class.java)
        ).toOptionalSource()
    }

}
