/*
 * State of one quality row; isEnabled defaults to true and isSelected can change.
 */
package app.videoquality

import app.browse.model.QualityOption

data class VideoQualityState(
    val quality: QualityOption,
    var isSelected: Boolean,
    val isEnabled: Boolean = true
)
