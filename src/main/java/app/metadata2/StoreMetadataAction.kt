/*
 * Puts a file-cache hit into memory so later getMetadata calls return it first.
 */
package app.metadata2

import au.com.velsarex.domain.metadata.MetadataModel

class StoreMetadataAction(private val repository: MetadataRepository) : ((MetadataModel) -> Unit) {
    override fun invoke(model: MetadataModel) {
        repository.cachedMetadata = model
    }
}
