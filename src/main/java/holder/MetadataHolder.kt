package holder

import app.controllers.Callback2

/**
 * Simple holder for [Callback2] model data.
 */
class MetadataHolder(
    val model: Callback2
)
