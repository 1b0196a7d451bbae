/*
 * Pairs metadata with watch session stats so that RateUsViewModel's zip can emit both together.
 */
package app.rateus

import app.subscription.WatchSessionStats

import au.com.velsarex.domain.metadata.MetadataModel

object MetadataSessionsCombiner : (MetadataModel, List<WatchSessionStats>) -> Pair<MetadataModel, List<WatchSessionStats>> {

  override operator fun invoke(metaDataModel: MetadataModel, watchSessions: List<WatchSessionStats>) = Pair(metaDataModel, watchSessions)
}
