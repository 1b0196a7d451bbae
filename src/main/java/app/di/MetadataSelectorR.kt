/*
 * Singleton function that returns the config's sportContentUrl, which may be null.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorR : (MetadataModel) -> String? {
    override fun invoke(metadata: MetadataModel): String? {
        return metadata.config.sportContentUrl
    }
}
