/*
 * Puts a mapped bundled model into memory; it is not written to the file cache.
 */
package app.metadata2

import au.com.velsarex.domain.metadata.MetadataModel

class StoreModelAction(private val repository: MetadataRepository) : ((MetadataModel) -> Unit) {
    override fun invoke(model: MetadataModel) {
        repository.cachedMetadata = model
    }

}
