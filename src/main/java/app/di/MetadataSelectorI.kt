/*
 * Singleton function that returns the config's searchContentUrl, which may be null.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorI : (MetadataModel) -> String? {
    override fun invoke(metadata: MetadataModel): String? {
        return metadata.config.searchContentUrl
    }
}
