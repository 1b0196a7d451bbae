/*
 * Applies the layouts offered by the task queue to a multi-view request. It picks the layout whose
 * count matches the number of videos to show, and fills the asset list with the selected video
 * followed by the related ones. The result is then posted to the view model. Without related
 * videos, the selected video alone is shown in standard view and the view state is left as it is.
 */
package app.player.control2

import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.layoutselector.MultiAsset
import app.layoutselector.OverlayState
import app.layoutselector.ViewStateType
import app.layoutselector.isMultiViewState

class MultiViewSelectionAction(private val videoIds: List<VideoId>,
                               private val viewModel: PlayerViewModel,
                               private val selectedVideoId: VideoId)
    : (List<ScreenLayout>?) -> Unit {

    override fun invoke(screenLayouts: List<ScreenLayout>?) {
        val maxLayout = screenLayouts?.maxByOrNull(ScreenLayout::getCount) ?: ScreenLayout.STANDARD
        // There is one slot per video, counting the selected one. With layouts of 1, 2 and 4 and
        // five related videos, maxVideos is min(4, 6) = 4. With two related videos it is 3, and
        // since no layout counts 3, STANDARD is used.
        val maxVideos = Math.min(maxLayout.getCount(), videoIds.size + 1)
        val layout = screenLayouts!!.firstOrNull {
            it.getCount() == maxVideos
        } ?: ScreenLayout.STANDARD

        with(viewModel) {
            val previousLayout = multiViewState.selectedMultiLayout
            // Inside its own initializer this name still means the view model's multiViewState.
            // Later lines write viewModel.multiViewState because the local shadows it, and those
            // reads see the state just posted.
            val multiViewState =
                if (videoIds.isNotEmpty()) {
                    multiViewState.copy(
                        multiAssetList = listOf(
                            MultiAsset.VideoAsset(selectedVideoId)) + videoIds.map(MultiAsset::VideoAsset).take(maxVideos - 1),
                        selectedMultiLayout = layout,
                        selectedVideo = selectedVideoId,
                        selectedOverlayState = OverlayState.FULL_OVERLAY,
                        multiState = ViewStateType.MULTIVIEW_STATE)
                } else {
                    multiViewState.copy(
                        multiAssetList = arrayListOf(MultiAsset.VideoAsset(selectedVideoId)),
                        selectedVideo = selectedVideoId,
                        multiState = ViewStateType.STANDARD_VIEW_STATE)
                }

            setMultiViewState(multiViewState)

            if (videoIds.isNotEmpty())
                // animate is true only when the layout changed and the new one is not STANDARD.
                setViewState(
                    viewState.copy(
                        isDoubleHeight = viewModel.multiViewState.selectedMultiLayout == ScreenLayout.DOUBLE &&
                            !viewState.isFullScreen && viewModel.multiViewState.isMultiViewState,
                        animate = previousLayout != viewModel.multiViewState.selectedMultiLayout &&
                            viewModel.multiViewState.selectedMultiLayout != ScreenLayout.STANDARD
                    )
                )
        }
    }
}
