/*
 * Singleton function that returns the config's categoryContentUrl, which may be null.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorL : (MetadataModel) -> String? {
    override fun invoke(metadata: MetadataModel): String? {
        return metadata.config.categoryContentUrl
    }
}
