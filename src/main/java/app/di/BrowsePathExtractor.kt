/*
 * Stateless function object that maps a MetadataModel to its metadata's browsePath, returned
 * untyped.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object BrowsePathExtractor : Function1<MetadataModel, Any?> {
    override fun invoke(metadataModel: MetadataModel): Any? =
        metadataModel.metadata.browsePath
}
