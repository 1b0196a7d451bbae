/*
 * Holds the whole multi-view screen state as one immutable Parcelable value, so it can be copied
 * with changes and saved in a Bundle. Its defaults give standard view, no overlay, a hidden panel
 * and containers in order 0 to 3.
 */
package app.layoutselector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.browse.model.ScreenLayout
import app.browse.model.VideoId

@Parcelize
data class MultiViewState(
    val isInEditMode: Boolean = false,
    val shouldOnBoard: Boolean = false,
    val layoutList: List<ScreenLayout> = emptyList(),
    val multiAssetList: List<MultiAsset> = emptyList(),
    val selectedMultiLayout: ScreenLayout = ScreenLayout.STANDARD,
    val selectedVideo: VideoId? = null,
    val selectedVideoIndex: Int = 0,
    val containerOrder: List<Int> = listOf(0, 1, 2, 3),
    val selectedOverlayState: OverlayState = OverlayState.NO_OVERLAY,
    val layoutSelectorMode: PanelState = PanelState.HIDDEN,
    val multiState: ViewStateType = ViewStateType.STANDARD_VIEW_STATE
) : Parcelable
