/*
 * Singleton function that returns the config's watchlistContentUrl, which may be null.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorN : (MetadataModel) -> String? {
    override fun invoke(metadata: MetadataModel): String? {
        return metadata.config.watchlistContentUrl
    }
}
