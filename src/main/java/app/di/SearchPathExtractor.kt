/*
 * Stateless function object that maps a MetadataModel to its metadata's searchPath, returned
 * untyped.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object SearchPathExtractor : Function1<MetadataModel, Any?> {
    override fun invoke(metadataModel: MetadataModel): Any? =
        metadataModel.metadata.searchPath
}
