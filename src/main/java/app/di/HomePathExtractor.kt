/*
 * Stateless function object that maps a MetadataModel to its metadata's homePath, returned
 * untyped.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object HomePathExtractor : Function1<MetadataModel, Any?> {
    override fun invoke(metadataModel: MetadataModel): Any? =
        metadataModel.metadata.homePath
}
