/*
 * Derives read-only facts from MultiViewState: the video ids held by its assets, which view mode
 * is active, and where a given video sits in the asset list.
 */
package app.layoutselector

import app.browse.model.VideoId

val MultiViewState.videos: ArrayList<VideoId>
    get() = multiAssetList
        .filterIsInstance<MultiAsset.VideoAsset>()
        .mapNotNullTo(ArrayList(), MultiAsset.VideoAsset::videoId)

val MultiViewState.hasBlankAsset: Boolean get() = multiAssetList.any { it is MultiAsset.BlankAsset }

/**
 * Elvis binds tighter than >=, so an empty layoutList compares against 0 and always counts as
 * full; with a last count of 4, three videos are not full.
 */
val MultiViewState.isLayoutFull: Boolean get() = videos.size >= layoutList.lastOrNull()?.getCount() ?: 0

val MultiViewState.isMultiViewState: Boolean get() = multiState == ViewStateType.MULTIVIEW_STATE

val MultiViewState.isStandardViewState: Boolean get() = multiState == ViewStateType.STANDARD_VIEW_STATE

val MultiViewState.isFullViewState: Boolean get() = multiState == ViewStateType.FULL_VIEW_STATE

val MultiViewState.selectedVideoIndex: Int? get() = this.selectedVideoIndex

/** In multi-view, whether the slot at [index] is not the selected one. */
fun MultiViewState.isInactiveMultiView(index: Int): Boolean = isMultiViewState && selectedVideoIndex != index

/**
 * Null in standard view; otherwise the first matching asset index, or -1 when no asset holds the
 * video.
 */
fun MultiViewState.getIndexOfVideo(videoID: VideoId): Int? =
    multiAssetList.indexOfFirst { item -> item.hasVideo(videoID) }.takeIf { !isStandardViewState }

/**
 * True in any view other than multi-view; in multi-view only for the video at index 0.
 */
fun MultiViewState.isVideoVisible(videoID: VideoId): Boolean =
    getIndexOfVideo(videoID) == 0 || !isMultiViewState
