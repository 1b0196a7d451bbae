/*
 * Stateless function object that maps a MetadataModel to its metadata's watchlistPath, returned
 * untyped.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object WatchlistPathExtractor : Function1<MetadataModel, Any?> {
    override fun invoke(metadataModel: MetadataModel): Any? =
        metadataModel.metadata.watchlistPath
}
