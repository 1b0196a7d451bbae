/*
 * Drives the player's menu trays from one LiveData of PlayerUiState. selectPlayer stores the
 * player parameters and, when online, zips a fetched content list with options built from tracks
 * into a combined menu model. It publishes loading, success or error tray states and then
 * auto-selects an item. onModelSelected records a selection in the tray menus and then, depending
 * on the model's type, fills channel submenus, loads related videos or sends an event.
 * compositeDisposable and playerUiStateData are lateinit and must be assigned first. Async
 * callbacks read the tray state when they fire, so each builds on the latest state.
 */
package app.player.quality

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.auth3.CredentialsSource
import app.browse.model.AnalyticsModel
import app.browse.model.CurrentVideo
import app.browse.model.DiagnosticsModel
import app.browse.model.LabeledOption
import app.browse.model.OptionKey
import app.browse.model.PlayerParams
import app.browse.model.RelatedCategoryModel
import app.browse.model.RelatedChannelItem
import app.browse.model.RelatedChannelModel
import app.browse.model.RelatedChannelsCategoryModel
import app.browse.model.TitledIdentifiable
import app.browse.model.VideoId
import app.browse3.ChannelsMenuUIModel
import app.browse3.ProgressPlacement
import app.browse3.CombinedMenuUIModel
import app.browse3.RelatedVideosUiModel
import app.controllers.Callback2
import app.controllers.Identity2
import app.controllers.ResultFetcher
import au.com.velsarex.flash.R
import device.DeviceCapabilities
import app.player.playback2.SettingsPanel
import app.playback.state.ContentResult
import app.playback.state.PlayerUiState
import app.playback.state.TrayUiState
import app.playback.state.applyMenuModel
import app.playback.state.resetTrays
import app.result.SwitchFunctionConsumer
import app.text.format.FunctionConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class PlayerControlsViewModel(
    private val pluginFlags: DeviceCapabilities,
    private val eventSink: Callback2?,
    private val contentRepository: ResultFetcher?,
    private val manifest: Identity2?,
    val closedCaptions: ClosedCaptionsViewModel,
    val audioOptions: PlayerUiStateStore,
    val videoQuality: QualityController
) {
    /**
     * Read at each selectPlayer call to build the menu's options; the default empty list yields a
     * menu with no options.
     */
    var tracks = emptyList<SettingsPanel>()
    lateinit var compositeDisposable: CompositeDisposable
    lateinit var playerUiStateData: MutableLiveData<PlayerUiState>

    /**
     * The player id is stored even when offline; only the online path loads the menu, so offline
     * calls leave the tray content as it was.
     */
    fun selectPlayer(playerID: PlayerParams, isOnline: Boolean) {
        val oldUiState = getUiState()
        val newUiState: PlayerUiState = oldUiState.copy(playerId = playerID)
        setUiState(newUiState)
        if (isOnline) {
            // A missing repository and a failed fetch both become an empty list, so the zip still
            // emits and the menu is built from the options alone.
            val contentObservable =
                contentRepository?.fetchResults(playerID.videoId)?.onErrorReturnItem(emptyList())
                    ?: Observable.just(emptyList())

            // Each panel becomes an option keyed by its position, e.g. panels [a, b] give keys "0"
            // and "1".
            val ccTracks = tracks.mapIndexed { i, track ->
                LabeledOption(track.name, OptionKey(i.toString()))
            }

            // Observable.just emits once, so the zip emits at most one combined menu model for
            // this call.
            val disposable = contentObservable
                .zipWith(
                    Observable.just(ccTracks),
                    CredentialsSource(OptionListZipper)
                )
                .doOnSubscribe(FunctionConsumer {
                    // Before any data arrives, the tray is moved to a loading menu; the initial
                    // pick uses whatever category list that loading result carries.
                    val basePlaybackState = getPlaybackState()
                    val contentData = ContentResult.LoadingResult
                    val newMenuState = basePlaybackState.applyMenuModel(contentData)
                    setPlaybackState(newMenuState)
                    pickInitialOption(
                        (contentData.data as CombinedMenuUIModel?)?.categoryList
                    )?.let(::onModelSelected)
                })
                .subscribe(FunctionConsumer { listData ->
                    val baseState = getPlaybackState()
                    val contentData = ContentResult.SuccessResult(listData as CombinedMenuUIModel)
                    val updatedState = baseState.applyMenuModel(contentData)
                    setPlaybackState(updatedState)
                    // Once the menu is stored, the item matching the current player, or else the
                    // first one, goes through onModelSelected.
                    pickInitialOption(
                        (contentData.data as CombinedMenuUIModel?)?.categoryList
                    )?.let(::onModelSelected)
                }, FunctionConsumer { errorCause ->
                    val baseState = getPlaybackState()
                    val contentData = ContentResult.ErrorResult(errorCause as Throwable?)
                    val newMenuState = baseState.applyMenuModel(contentData)
                    setPlaybackState(newMenuState)
                    pickInitialOption(
                        (contentData.data as CombinedMenuUIModel?)?.categoryList
                    )?.let(::onModelSelected)
                })
            // Added to the shared container so this subscription is disposed with the others.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Chooses the item whose id equals the stored player's channelId or categoryId, else the first
     * item; a null or empty list gives null. E.g. with ids 5 and 7 and categoryId 7, the second
     * item is chosen; with no stored player, the first is taken.
     */
    private fun pickInitialOption(
        newList: List<TitledIdentifiable>?,
    ): TitledIdentifiable? {
        val currentPlayerId = getUiState().playerId
        return if (newList == null) {
            null
        } else {
            newList.firstOrNull { model ->
                currentPlayerId != null &&
                    ((currentPlayerId.channelId == model.id) || (currentPlayerId.categoryId == model.id))
            } ?: newList.firstOrNull()
        }
    }

    /**
     * Returns null when there is no manifest; the nonce is sent as its decimal string, e.g. 42
     * becomes "42".
     */
    fun buildRequest(videoID: VideoId, nonce: Long): DiagnosticsModel? = manifest?.let {
        DiagnosticsModel(videoID.getVideoId(), it.getIdentifier(), it.getVersion(), it.getKey(), nonce.toString())
    }

    fun getUiState(): PlayerUiState = playerUiStateData.value ?: PlayerUiState()

    fun getPlaybackState(): TrayUiState = getUiState().trayUiState

    /**
     * Each follow-up step below reads the state written by the step before it.
     */
    fun onModelSelected(model: TitledIdentifiable) {
        // A channel model becomes the submenu selection in the combined and bottom trays. Any
        // other model becomes the main selection in the combined tray, and also in the top tray if
        // it is a LabeledOption or in the bottom tray otherwise.
        val tmpNewMenuTrayUiState: TrayUiState = if (model is RelatedChannelModel) {
            val currentPlaybackState = getPlaybackState()
            val newSubMenuModel = currentPlaybackState.combineTrayMenuUiState.copy(
                selectedSubMenuItem = model
            )
            val usedModel = currentPlaybackState.bottomTrayMenuUiState.copy(
                selectedSubMenuItem = model
            )
            currentPlaybackState.copy(
                bottomTrayMenuUiState = usedModel,
                combineTrayMenuUiState = newSubMenuModel
            ).resetTrays()
        } else {
            val currentPlaybackState = getPlaybackState()

            val newTrayMenuModel = currentPlaybackState.combineTrayMenuUiState.copy(
                selectedMenuItem = model
            )
            val newMenuModel = currentPlaybackState.bottomTrayMenuUiState.copy(
                selectedMenuItem = model
            )
            val listSelected = (model as? LabeledOption)

            currentPlaybackState.copy(
                topTrayMenuUiState = if (listSelected != null) {
                    currentPlaybackState.topTrayMenuUiState.copy(
                        selectedMenuItem = model
                    )
                } else {
                    currentPlaybackState.topTrayMenuUiState
                },
                bottomTrayMenuUiState = if (listSelected == null) {
                    newMenuModel
                } else {
                    currentPlaybackState.bottomTrayMenuUiState
                },
                combineTrayMenuUiState = newTrayMenuModel
            ).resetTrays()
        }

        // Only a RelatedChannelItem whose selection leaves the tray state unchanged stops here,
        // which skips refetching its videos; every other model is written and continues.
        if (tmpNewMenuTrayUiState != getPlaybackState() || (model !is RelatedChannelItem)) {
            setPlaybackState(tmpNewMenuTrayUiState)
        } else {
            return
        }

        if (model is RelatedChannelsCategoryModel) {
            setPlaybackState(
                getPlaybackState().run {
                    // A null category list counts as empty. A submenu item that is already
                    // selected is kept; otherwise the first entry is chosen, e.g. categories [x,
                    // y] with no selection give x, and an empty list gives null.
                    val vmodel = model.categoryList ?: emptyList()
                    val newCombinePlayerTrayMenuUiState = combineTrayMenuUiState.copy(
                        subMenuData = ContentResult.SuccessResult(
                            ChannelsMenuUIModel(
                                vmodel,
                                combineTrayMenuUiState.selectedSubMenuItem
                                    ?: vmodel.firstOrNull()
                            )
                        )
                    )

                    val newMenuTrayUiState = bottomTrayMenuUiState.copy(
                        subMenuData = ContentResult.SuccessResult(
                            ChannelsMenuUIModel(
                                vmodel,
                                bottomTrayMenuUiState.selectedSubMenuItem
                                    ?: vmodel.firstOrNull()
                            )
                        )
                    )

                    copy(
                        bottomTrayMenuUiState = newMenuTrayUiState,
                        combineTrayMenuUiState = newCombinePlayerTrayMenuUiState
                    )
                })
        }

        // Loads the channel's videos into contentData as a loading, success or error result; with
        // no repository nothing is fetched and contentData stays as it was.
        if (model is RelatedChannelItem) {
            val result = contentRepository?.fetchItems(model)?.map(SwitchFunctionConsumer(1, ContentMapper as (Any?) -> Any?))
                ?.doOnSubscribe(FunctionConsumer {
                    setPlaybackState(getPlaybackState().copy(contentData = ContentResult.LoadingResult))
                })?.subscribe(FunctionConsumer { listData ->
                    setPlaybackState(getPlaybackState().copy(contentData = ContentResult.SuccessResult(listData as RelatedVideosUiModel)))
                }, FunctionConsumer { errorCause ->
                    setPlaybackState(getPlaybackState().copy(contentData = ContentResult.ErrorResult(errorCause as Throwable?)))
                })
            result?.let(compositeDisposable::add)
        }

        // A category selection also sends an event to eventSink, when one is present.
        if (model is RelatedCategoryModel) {
            eventSink?.handle(AnalyticsModel.Event)
        }
    }

    /**
     * Wraps a fetched video list in the related-videos UI model and serves as the map step for
     * channel item loads.
     */
    object ContentMapper : (List<CurrentVideo>) -> RelatedVideosUiModel {
        override fun invoke(contentData: List<CurrentVideo>): RelatedVideosUiModel =
            RelatedVideosUiModel(contentData)
    }

    fun setUiState(uiState: PlayerUiState) {
        // Every state write in this class ends here; skipping an equal state avoids notifying
        // observers with a value they already have.
        if (playerUiStateData.value == uiState) return
        playerUiStateData.setValue(uiState)
    }

    fun setPlaybackState(uiState: TrayUiState) {
        val oldUiState = getUiState()
        val newUiState = oldUiState.copy(trayUiState = uiState)
        setUiState(newUiState)
    }

    /**
     * The tray's title: the selected menu item's title on the top tray, otherwise the bottom tray
     * prompt for the current view mode.
     */
    internal fun getTrayMessage(
        context: Context,
        model: TitledIdentifiable,
        placement: ProgressPlacement,
        isStandardView: Boolean
    ): String = when (placement) {
        ProgressPlacement.TOP -> model.title
        else -> context.getString(
            if (isStandardView) R.string.context_ed_bottom_tray_standard else R.string.context_ed_bottom_tray_multi
        )
    }
}
