package analytics.youbora

import app.carousel5.ButtonClickEvent
import app.content3.Destination

/**
 * Defines click related template information what to load and where to load.
 */
data class ContentClickEvent(
  override val navDestination: Destination,
  override val loadContentInPlace: Boolean = false,
  override val sourceItemTag: String = "",
  override val sourcePanelId: String = "",
  val contentTrackingData: TrackingData? = null
) : ButtonClickEvent
