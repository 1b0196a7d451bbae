package app.playback3

import app.content3.ContentPanelModel
import app.contentpanel.toContentItem
import au.com.velsarex.network.model.ContentPanelApiModel
import au.com.velsarex.domain.metadata.MetadataModel
import app.animation.SchedulerProvider
import io.reactivex.Scheduler

/*
 * What the player's related-videos and up-next code (RelatedContentRepository and its mappers) reads
 * under other names or forms than the classes hold it.
 *
 * The panel-item mappers (app.contentpanel's toContentItem, this package's toPlayerModel and
 * selectUrl) in the receiver forms and under the names that the player's related-videos and
 * up-next mappers call them by.
 */

/** A panel's API item as a panel model item at [index]. */
internal fun ContentPanelApiModel.Content.toContentItem(metadata: MetadataModel?, index: Int): ContentPanelModel.Content =
    toContentItem(this, metadata, index)

/** A related tray's item: [externalId] is its panel, the offsets its hero and other start positions. */
fun ContentPanelModel.Content.toPlayerModel(externalId: String, startOffSet: Long, endOffSet: Long) =
    toPlayerModel(this, externalId, heroStartAtPositionInSecs = startOffSet, otherStartAtPositionInSecs = endOffSet)

/** An item played from [seekPosition] (the origin: "start", "resume", ...). */
@JvmName("toPlayerModelFrom")
fun ContentPanelModel.Content.toPlayerModel(seekPosition: String?, startOffsetMs: Long, endOffsetMs: Long) =
    toPlayerModel(this, origin = seekPosition, heroStartAtPositionInSecs = startOffsetMs, otherStartAtPositionInSecs = endOffsetMs)

/** toPlayerModel's arguments in order: panel, origin, overlay, hero and other start positions. */
fun ContentPanelModel.Content.playerContent(panelId: String, origin: String?, useOverlay: Boolean, startTime: Long, endTime: Long) =
    toPlayerModel(this, panelId, origin, useOverlay, startTime, endTime)

/** The item's quality badge URL (UHD or HD), as selectUrl picks it. */
fun ContentPanelModel.Content.selectUrl(isUhdEnabled: Boolean, uhdQualityUrl: String, hdQualityUrl: String) =
    selectUrl(this, isUhdEnabled, uhdQualityUrl, hdQualityUrl)

/*
 * The click-through's resume point and start offsets under the names the related tray reads: the
 * start is the default start and the end the start-at, as getStartOffsetMs and getEndOffsetMs read them.
 */
val ContentPanelApiModel.ClickThrough.position: Int? get() = resume
val ContentPanelApiModel.ClickThrough.startTime: Float? get() = defaultStartAt
val ContentPanelApiModel.ClickThrough.endTime: Float? get() = startAt

/** A panel's link (its address), as the related tray's categories read it. */
val ContentPanelApiModel.Links.panel: String? get() = panels

/** The io and ui schedulers as properties. */
val SchedulerProvider.io: Scheduler get() = io()
val SchedulerProvider.ui: Scheduler get() = ui()
