/*
 * Singleton function that returns the config's collectionContentUrl, which may be null.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorK : (MetadataModel) -> String? {
    override fun invoke(metadata: MetadataModel): String? {
        return metadata.config.collectionContentUrl
    }
}
