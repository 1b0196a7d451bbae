package app.mivevan

import androidx.lifecycle.MutableLiveData
import app.animation.SchedulerProvider
import app.browse.model.AnalyticsModel
import app.browse.model.AlveVioModel
import app.browse.model.VideoId
import app.controllers.Callback2 as AnalyticsCallback
import app.controllers.SettingsProvider
import app.playback.state.PlaybackUiState
import app.playback.state.PlayerControlsState
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import timber.log.Timber

/**
 * Keeps the key moments part of the shared playback state in step with loaded moments, the playing
 * position and clicks on markers and descriptors.
 */
class MiveVanPresenter(
    val navigator: AnalyticsCallback?,
    private val repository: SettingsProvider?,
    private val schedulers: SchedulerProvider
) : AlveVioListener {
    private var hasTrailingRange = false
    private var miveVanDisposable: Disposable? = null
    /**
     * Must be assigned before any listener call or loaded result arrives, since every state read
     * goes through it.
     */
    lateinit var playbackUiStateData: MutableLiveData<PlaybackUiState>

    private var miveVan: List<AlveVioModel>? = null
    private var currentVideoId: VideoId? = null
    var durationMillis: Long = 0
    var positionMillis: Long = 0
    private var alveVioIds: List<Int> = listOf()
    private var selectedId: Int? = null

    /**
     * Read again on each access, so a second read sees the update just written.
     */
    val descriptorState get() = getPlaybackUiState().miveVanUiState

    override fun onDescriptorChanged(alveVioIds: List<Int>) {
        this.alveVioIds = alveVioIds
        updateHighlightedDescriptors()
    }

    override fun setClosestAlveVioId(id: Int?) {
        selectedId = id
        updateHighlightedDescriptors()
    }

    private fun resetPlayback() {
        // Leave the key moments controls and flag that key moments are shown again
        setPlaybackUiState(
            getPlaybackUiState().copy(playerControlsState = PlayerControlsState.DEFAULT)
        )

        updateDescriptorState(descriptorState.copy(miveVanShownAgain = true))
        navigator?.handle(AnalyticsModel.DownloadAllVideos(0))
    }

    fun getPlaybackUiState(): PlaybackUiState {
        // A missing value is treated as a setup error and throws rather than being skipped.
        return playbackUiStateData.value ?: error("playbackUiStateData.value was null")
    }

    fun updateDescriptorState(state: MiveVanUiState) {
        setPlaybackUiState(getPlaybackUiState().copy(miveVanUiState = state))
    }

    fun setPlaybackUiState(state: PlaybackUiState) {
        // Writing an equal state would still notify observers, so unchanged states are dropped.
        if (playbackUiStateData.value == state) return

        playbackUiStateData.value = state
    }

    fun loadMiveVan(videoID: VideoId) {
        // Reloads the same video only once its earlier subscription has ended or been disposed.
        if (videoID == currentVideoId && miveVanDisposable?.isDisposed == false) return

        // Exit early if we don't have a settings provider
        val repository = repository ?: return

        // Stops the previous video's request so its late result cannot replace this video's
        // moments.
        miveVanDisposable?.dispose()
        currentVideoId = videoID
        miveVanDisposable = repository.settings
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {
                    miveVan = it
                    updateRevealedDescriptors()
                },
                {
                    Timber.e(it, "Error fetching key moments")
                    // A failed load counts as having no key moments, so the markers are cleared
                    // and key moment controls are left.
                    miveVan = null
                    updateRevealedDescriptors()
                }
            )
    }

    /**
     * Updates the key moment closest to the playing position.
     */
    fun selectClosestAlveVio() {
        // Calculate the closest key moment to the playing position
        val closest = descriptorState.miveVanUiModels?.minByOrNull {
            // Ties go to the earliest marker in list order.
            abs(it.startPositionSecs - positionMillis)
        }

        // Update the closest key moment field in the state
        updateDescriptorState(
            descriptorState.copy(
                closestAlveVioToPlayingPositionId = closest?.id
            )
        )
    }

    fun updateHighlightedDescriptors() {
        // A chosen closest moment takes priority over the list of visible ids.
        val ids = selectedId?.let { listOf(it) } ?: alveVioIds
        val highlighted = descriptorState.miveVanUiModels
            ?.filter { ids.contains(it.id) }
            ?.map { AlveVioDescriptor(it.id, it.descriptor, it.startPositionSecs, it.isCurrentlyPlaying) }

        updateDescriptorState(
            descriptorState.copy(
                currentDescriptors = highlighted
            )
        )
    }

    fun updateNextAlveVio() {
        val s = descriptorState
        // Takes the first later start in list order, which is the nearest one only when markers
        // are ordered by start.
        val starts = s.miveVanUiModels?.map { it.startPositionSecs }?.distinct()

        // A start equal to the position does not count as the next one.
        val nextPosition = starts?.firstOrNull { positionMillis < it }

        updateDescriptorState(s.copy(nextMomentStartPositionSecs = nextPosition))
    }

    private fun updatePlayhead(playhead: Long?) {
        // Update the player's playhead to the key moment when a marker or descriptor is clicked.
        updateDescriptorState(descriptorState.copy(playerPositionToSkipTo = playhead))
    }

    fun updateSelectedRange() {
        // Find the start of the last key moment that began before the position and doesn't contain it
        val s = descriptorState

        val ranges = s.miveVanUiModels
            ?.map { LongRange(it.startPositionSecs, it.endPositionSecs) }
            ?.sortedWith(LongRangeComparator<LongRange>())

        val previousMomentStartPosition =
            ranges?.lastOrNull { it.first < positionMillis && positionMillis !in it }
                ?.first
        updateDescriptorState(
            s.copy(
                previousMomentStartPositionSecs = previousMomentStartPosition
            )
        )
    }

    fun updateRevealedDescriptors() {
        // Exit early if we don't have a settings provider
        if (repository == null) return

        // The key moments controls cannot stay open with nothing to show.
        if (getPlaybackUiState().playerControlsState == PlayerControlsState.KEY_MOMENTS) {
            if (miveVan.isNullOrEmpty()) {
                resetPlayback()
            }
        }

        val revealMode = descriptorState.revealMode
        val newMarkers = miveVan
            ?.let { moments ->
                if (moments.isEmpty()) return@let null

                moments
                    .mapNotNull {
                        // A start of 30000 in a duration of 120000 gives 0.25; the range check is
                        // inclusive, so a marker exactly at the end is kept.
                        val startPositionFraction = it.startPosition / durationMillis.toFloat()
                        // Markers that fall outside the video's duration are skipped
                        if (startPositionFraction < 0f || startPositionFraction > 1f) {
                            null
                        } else {
                            AlveVioMarkerUiModel(
                                startPositionSecs = it.startPosition,
                                endPositionSecs = it.endPosition,
                                bias = startPositionFraction,
                                descriptor = it.descriptor ?: "",
                                isCurrentlyPlaying = positionMillis in it.startPosition..it.endPosition,
                                id = it.id,
                                code = it.code ?: AlveVioMarkerUiModel.LIVE
                            )
                        }
                    }
                    .let {
                        // An empty result becomes null, so consumers see null for "no markers".
                        if (it.isEmpty()) {
                            null
                        } else {
                            when (revealMode) {
                                // Slow reveal shows only moments whose start has already been
                                // reached.
                                RevealMode.SLOW_REVEAL -> it.filter { m -> m.startPositionSecs <= positionMillis }
                                RevealMode.REVEAL_ALL -> it
                            }
                        }
                    }
            }.let {
                if (hasTrailingRange) {
                    // The zero-length marker at the end of the duration is added only when a
                    // marker list exists.
                    it?.plus(AlveVioMarkerUiModel(durationMillis, durationMillis))
                } else {
                    it
                }
            }

        updateDescriptorState(descriptorState.copy(miveVanUiModels = newMarkers))
    }

    override fun onDescriptorClicked(alveVioId: Int) {
        val descriptor = descriptorState
            .currentDescriptors
            ?.firstOrNull { it.alveVioId == alveVioId }
            ?: return

        // The position moves first because every following step derives its fields from it.
        positionMillis = descriptor.startPositionSecs

        // Markers are rebuilt before the next and previous starts, since those read the rebuilt
        // markers.
        updateRevealedDescriptors()
        updateNextAlveVio()
        updateSelectedRange()
        updatePlayhead(descriptor.startPositionSecs)
    }

    override fun onAlveVioClicked(markerId: Int) {
        val marker = descriptorState.miveVanUiModels?.find { it.id == markerId } ?: return
        // 1. Move the position to the start of the marker
        positionMillis = marker.startPositionSecs.toLong()

        // 2. Update markers.
        updateRevealedDescriptors()

        // 3. Update next key moment start
        updateNextAlveVio()

        // 4. Update previous key moment start
        updateSelectedRange()

        // 5. Update player position to skip to
        updatePlayhead(marker.startPositionSecs.toLong())

        updateDescriptorState(
            descriptorState.copy(alveVioMarkerClickedId = marker.id)
        )

        // Reported only after the state has been updated.
        navigator?.handle(AnalyticsModel.DataAllVideos(marker.code))
    }

    /**
     * Moves the key moments to a position chosen outside the markers, with the same steps as a
     * marker click: markers, then the next and previous starts.
     */
    fun seekTo(positionSecs: Long) {
        positionMillis = positionSecs
        updateRevealedDescriptors()
        updateNextAlveVio()
        updateSelectedRange()
    }

    /** Stops loading key moments when the owning view model is cleared. */
    fun clear() {
        miveVanDisposable?.dispose()
    }

    /** Whether the moments end with a marker at the video's end (the state handler sets it for live video outside ads). */
    var isInTrailingRange: Boolean
        get() = hasTrailingRange
        set(value) {
            hasTrailingRange = value
        }

    /** Rebuilds the moments for the position they hold, as a seek to it does. */
    fun onMetaUpdatePosition() = seekTo(positionMillis)
}
