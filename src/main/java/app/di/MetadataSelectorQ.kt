/*
 * Singleton function that returns the config's showContentUrl as a non-null String.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

internal object MetadataSelectorQ : (MetadataModel) -> String {
    override fun invoke(metadata: MetadataModel): String {
        return metadata.config.showContentUrl
    }
}
