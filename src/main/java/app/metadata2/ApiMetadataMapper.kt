/*
 * Exposes the repository's metadataMapper as a plain function so RemoteMetadataSource can map each
 * fetched API model inside its Rx chain.
 */
package app.metadata2

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.metadata.MetadataApiModel

class ApiMetadataMapper(private val mapper: MetadataRepository) : ((MetadataApiModel) -> MetadataModel) {
    override fun invoke(model: MetadataApiModel): MetadataModel {
        return mapper.metadataMapper(model)
    }
}
