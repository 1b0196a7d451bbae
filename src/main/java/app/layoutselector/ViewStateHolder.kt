package app.layoutselector

import androidx.lifecycle.MutableLiveData
import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.controllers.TaskQueue
import app.playback.state.PlayerUiState
import app.playback.state.VideoPlayerViewState
import io.reactivex.disposables.CompositeDisposable

/**
 * The multi-view part of the player's state. The player view model hands it its LiveData and
 * disposables; reads fall back to defaults until something is published.
 */
class ViewStateHolder(val taskQueue: TaskQueue?) {
    lateinit var playerUiStateLiveData: MutableLiveData<PlayerUiState>
    lateinit var viewStateLiveData: MutableLiveData<VideoPlayerViewState>
    lateinit var multiViewStateLiveData: MutableLiveData<MultiViewState>
    lateinit var compositeDisposable: CompositeDisposable

    /** True from opening a video full view until multi-view shows again. */
    var isSwitchingVideo = false

    /** The layout picked in the layout selector; applied by the next selection update. */
    var layout: ScreenLayout = ScreenLayout.STANDARD
        private set

    /** Ready once no video switch is pending. */
    val isReady: Boolean
        get() = !isSwitchingVideo

    fun currentMultiViewState(): MultiViewState = multiViewStateLiveData.value ?: MultiViewState()

    /** Equal states are not published again. */
    var multiViewState: MultiViewState
        get() = currentMultiViewState()
        set(value) {
            if (multiViewStateLiveData.value != value) multiViewStateLiveData.value = value
        }

    var playerUiState: PlayerUiState
        get() = playerUiStateLiveData.value ?: PlayerUiState()
        set(value) {
            if (playerUiStateLiveData.value != value) playerUiStateLiveData.value = value
        }

    /** Publishes the player UI state, as the playerUiState setter does. */
    fun setState(state: PlayerUiState) {
        playerUiState = state
    }

    /** Stores the picked layout; with apply it also becomes the state's selected layout. */
    fun setLayout(layout: ScreenLayout, apply: Boolean) {
        this.layout = layout
        if (apply) multiViewState = currentMultiViewState().copy(selectedMultiLayout = layout)
    }

    /** The selected video if the layout still holds it, else the layout's first video. */
    fun selectedVideoFor(layout: List<MultiAsset>): VideoId? {
        val selected = currentMultiViewState().selectedVideo
        return if (selected != null && layout.any { it.hasVideo(selected) }) {
            selected
        } else {
            layout.filterIsInstance<MultiAsset.VideoAsset>().firstOrNull()?.videoId
        }
    }

    companion object {
        /** The videos of assets, at most as many as layout shows; empty slots are dropped. */
        fun buildLayoutList(
            assets: List<MultiAsset>,
            selectedMultiLayout: ScreenLayout,
            layout: ScreenLayout
        ): List<MultiAsset> =
            assets.filterIsInstance<MultiAsset.VideoAsset>().take(layout.getCount())

        /**
         * Each kept asset keeps the container it had; the freed containers follow in their old
         * order.
         */
        fun buildContainerOrder(
            assets: List<MultiAsset>,
            layout: List<MultiAsset>,
            containerOrder: List<Int>
        ): List<Int> {
            val kept = layout.mapNotNull { item ->
                containerOrder.getOrNull(assets.indexOf(item))
            }
            return kept + containerOrder.filterNot { it in kept }
        }
    }
}
