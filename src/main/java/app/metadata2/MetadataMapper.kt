/*
 * Same forwarding to the repository's metadataMapper as ApiMetadataMapper, used here for the
 * bundled-resource branch of getMetadata.
 */
package app.metadata2

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.metadata.MetadataApiModel

class MetadataMapper(private val mapper: MetadataRepository) : ((MetadataApiModel) -> MetadataModel) {
    override fun invoke(model: MetadataApiModel): MetadataModel {
        return mapper.metadataMapper(model)
    }
}
