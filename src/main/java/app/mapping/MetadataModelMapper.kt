package app.mapping

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.metadata.MetadataApiModel

/** Maps the metadata document to the app's [MetadataModel]. */
typealias MetadataModelMapper = (MetadataApiModel) -> MetadataModel
