/*
 * Reacts to each playback resource for the owning fragment. Loading hides the ad overlay and drops
 * the current ad, and an error is passed on to the view model's error data. Success clears the
 * previous player session, loads the new video, informs the playback listener, then rebuilds the
 * title, seek thumbnails, classification badge, card, up-next metadata and prolonged-pause content
 * before refreshing tracks. Other statuses are ignored. The handler keeps no state of its own;
 * everything is read from and written to the fragment.
 */
package app.playback.ui

import app.browse.model.EmptyStartCardModel
import app.browse.model.PlaybackModel
import app.browse.model.TimedItem
import app.browse.model.VideoId
import app.layoutselector.isMultiViewState
import app.playback.result.PlaybackResult
import app.playback.state.OverlayState
import app.playback3.convertConfig
import resource.Resource
import resource.ResourceStatus
import app.text.format.removeFromParent
import app.text.format.setComposeContent

class PlaybackStateHandler(private val owner: PlaybackFragment) : (Resource<PlaybackResult>) -> Unit {
    override fun invoke(resource: Resource<PlaybackResult>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                val adVM = owner.playbackVm.adVM
                // Copying keeps every other field of the ad UI state and changes only the overlay.
                adVM.uiState = adVM.uiState.copy(overlayState = OverlayState.HIDDEN)
                adVM.currentAd = null
            }
            ResourceStatus.ERROR -> owner.playbackVm.errorData.setValue(resource.error)
            ResourceStatus.SUCCESS -> {
                // A success without data ends here, leaving the current player untouched.
                val data = resource.data ?: return
                val model = data.playbackModel
                var timedItem = data.timedItem
                // In multi-view the supplied item is swapped for an empty start card, so the start
                // position comes from that card instead.
                if (owner.playerViewModel.multiViewState.isMultiViewState) {
                    timedItem = EmptyStartCardModel()
                }
                val videoId = model.currentVideo.videoId

                // Order matters: pending state, the old player content and ads are cleared before
                // the new video loads at the item's duration in millis, e.g. 90000 starts at 1:30.
                // A null player skips the stop and clear calls.
                owner.pendingState = null
                owner.playerController.player?.stop()
                owner.playerController.player?.clearAll()
                owner.playbackVm.adVM.clearAds()
                owner.playerController.loadVideo(startPosition = timedItem.getDurationMillis())
                // Listeners get the event start with the converted config before the raw model.
                owner.playbackListener.onEventStarted(convertConfig(model))
                owner.playbackListener.onPlaybackEvent(model)

                loadTitle(model)
                loadThumbnailPopup(model)
                loadBadge(model)
                loadCard(timedItem, videoId)
                loadUpNext(model)
                loadProlongedPause(model)

                // Track refresh runs last, after every view has been bound for the new model.
                owner.updateTracks()
            }
            else -> Unit
        }
    }

    /**
     * The up-next view gets a player view built by the settings provider for this model.
     */
    private fun loadUpNext(model: PlaybackModel) {
        owner.binding21.upNextView.setCustomMetadataView(owner.settingsProvider.value.createPlayerView(model))
    }

    /**
     * Each success replaces the card's compose content, which captures this video id and timed
     * item.
     */
    private fun loadCard(timedItem: TimedItem, videoId: VideoId) {
        owner.binding21.cardComposeView.setComposeContent {
            owner.videoTitle.value(videoId, timedItem)
        }
    }

    /**
     * The gate reads the view model's current playback, while rating and warning come from the
     * incoming model; if that model has no badges, the view keeps its old badge but the marker
     * observer is still wired. When the gate fails, the classification view is detached.
     */
    private fun loadBadge(model: PlaybackModel) {
        val lifecycleOwner = owner.viewLifecycleOwner
        with(owner.classificationHelper.value) {
            val badge = model.currentVideo.badges
            if (viewModel.currentPlayback?.currentVideo?.badges != null &&
                config.enabled
            ) {
                if (badge != null) {
                    classificationView.updateBadge(badge.rating, badge.warning)
                }
                viewModel.overlayVM.apply {
                    playerPosition = owner.playerController
                    // Tying the observer to the view lifecycle owner limits it to the fragment's
                    // view lifetime.
                    markerState.observe(lifecycleOwner, observer)
                }
            } else {
                removeFromParent(classificationView)
            }
        }
    }

    private fun loadThumbnailPopup(model: PlaybackModel) {
        val preview = owner.seekBarHelper.value
        val bifModel = model.currentVideo.bifModel
        val controller = owner.playerController
        // Previews need download support and enabled config; the controller is set even when the
        // model has no BIF data.
        if (preview.pluginFlags.isDownloadSupported && preview.bifViewConfig.enabled) {
            preview.controller = controller
            if (bifModel != null) {
                preview.timeBar?.addListener(preview.listener)
                val loader = preview.bifLoader
                val primaryUrl = bifModel.primaryUrl
                val secondaryUrl = bifModel.secondaryUrl
                // Reload only when the thumbnail source changed
                if (loader.primaryUrl != primaryUrl || loader.secondaryUrl != secondaryUrl) {
                    loader.resource = null
                    loader.primaryUrl = primaryUrl
                    loader.secondaryUrl = secondaryUrl
                    // The primary URL wins, loaded with true; the secondary is used only when the
                    // primary is null or empty, loaded with false. With both empty nothing loads
                    // and the resource stays null, so the scrub popup never shows.
                    if (!primaryUrl.isNullOrEmpty()) {
                        loader.load(loader.primaryUrl, true)
                    } else if (!loader.secondaryUrl.isNullOrEmpty()) {
                        loader.load(loader.secondaryUrl, false)
                    }
                }
            }
        }
    }

    /**
     * One title feeds both the controller title view and the up-next title text.
     */
    private fun loadTitle(model: PlaybackModel) {
        val title = model.currentVideo.title
        owner.bindingController2.titleContainer.binding.titleView.apply {
            text = title
            isSelected = true
        }
        owner.bindingUpNextView.videoTitleText.text = title
    }

    /**
     * When the transformer is null the compose content renders nothing.
     */
    private fun loadProlongedPause(model: PlaybackModel) {
        owner.binding21.prolongedPauseView.setComposeContent {
            owner.transformer.value?.invoke(model)
        }
    }
}
