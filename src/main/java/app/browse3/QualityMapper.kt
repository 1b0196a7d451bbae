/*
 * Maps each content Definition to the Resolution of the same name.
 */
package app.browse3

import app.video.Resolution
import app.browse.model.Definition

fun Definition.mapQuality() = when (this) {
    Definition.HD -> Resolution.HD
    Definition.UHD -> Resolution.UHD
    Definition.SD -> Resolution.SD
}
