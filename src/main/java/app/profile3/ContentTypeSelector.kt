/*
 * Picks the content URL from the metadata model that matches the navigation destination's type.
 */
package app.profile3

import app.navigation.ContentNavigationDestination
import au.com.velsarex.domain.metadata.MetadataModel
import java.io.Serializable

class ContentTypeSelector(private val destination: ContentNavigationDestination) : Function1<MetadataModel, Serializable?> {
    override fun invoke(metadata: MetadataModel): Serializable? {
        val url: Serializable?
        // Unsupported types yield the exception object itself rather than throwing
        url = when (destination.type) {
            ContentNavigationDestination.ContentType.CHANNEL -> metadata.urls.channelContentUrl
            ContentNavigationDestination.ContentType.CATEGORY -> metadata.urls.categoryContentUrl
            else -> IllegalArgumentException("Not support type.")
        }
        return url
    }
}
