package app.playback.ads

import androidx.lifecycle.MutableLiveData
import app.animation.SchedulerProvider
import app.browse.model.AdGroup
import app.browse.model.AdModel
import app.controllers.ConfigProvider
import app.playback.state.PlaybackUiState
import app.playback.state.PlayerControlsState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Matches the player position against ad groups and drives the ad parts of PlaybackUiState.
 * errorData and playbackUiStateData must be assigned before any method runs.
 */
class AdPlaybackController(
    private val adsRepository: ConfigProvider?,
    private val schedulers: SchedulerProvider,
) {
    var playbackDisposable: Disposable? = null
    var timerSubscription: Disposable? = null
    var stateBeforeAds: PlayerControlsState? = null
    var adBreaks: List<AdGroup>? = null
        private set
    var disposableContainer: Disposable = CompositeDisposable()

    var playerPosition: Duration = Duration.ZERO
    var bufferedPosition: Duration = Duration.ZERO

    val adControlsEnabledData = MutableLiveData(false)
    val adControlsEnabled: MutableLiveData<Boolean> = adControlsEnabledData

    /**
     * Groups already played through. Entering one again sets skipCurrentAdGroup instead of showing
     * ad controls. This set is never cleared here.
     */
    private val shownAdBreaks: MutableSet<AdGroup> = mutableSetOf<AdGroup>()

    /** The ad overlay over the player; a new video's load hides it. */
    var uiState = AdOverlayUiState()

    /** The ad the overlay shows; none once a new video starts loading. */
    var currentAd: AdModel? = null

    lateinit var errorData: MutableLiveData<Throwable>
    lateinit var playbackUiStateData: MutableLiveData<PlaybackUiState>

    private fun getAdUiState(): AdUiState = getPlaybackUiState().adUiState

    /**
     * Throws until a PlaybackUiState has been posted.
     */
    private fun getPlaybackUiState() : PlaybackUiState =  playbackUiStateData.value
        ?: throw IllegalStateException("playbackUiStateData.value was null")

    /**
     * Updates the visibility of the ad controls and, after [milliseconds],
     * switches them to the partial state.
     *
     * In response to an external interaction the controls toggle between
     * full and partial.
     *
     * Otherwise, if we are in the "entered ad state" we will show the partial
     * ad controls, else the full ones.
     */
    fun scheduleControlsReset(milliseconds: Long, isExternal: Boolean) {
        // Only acts while ad controls are showing. Otherwise no state changes and no timer starts.
        if (getPlaybackUiState().playerControlsState != PlayerControlsState.ADS) {
            return
        }

        val visibility = if (isExternal) {
            // If this is an external influence (e.g. user input)
            // and the controls visibility is full
            // we will toggle to partial controls
            when(getAdUiState().adControlsVisibility) {
                AdUiState.AdControlsVisibility.FULL -> AdUiState.AdControlsVisibility.PARTIAL
                else -> AdUiState.AdControlsVisibility.FULL
            }
        } else {
            // Without external input, check whether
            // we have entered the ad state
            if (getAdUiState().enteredAdControlState) {
                // Skip the full state
                AdUiState.AdControlsVisibility.PARTIAL
            } else {
                // Otherwise show the full controls
                AdUiState.AdControlsVisibility.FULL
            }
        }
        setAdUiState(getAdUiState().copy(adControlsVisibility = visibility))

        // Restart the timer
        timerSubscription?.dispose()

        // Disposing the previous timer first means only the latest call decides when the controls
        // drop to PARTIAL. The result is observed on main because LiveData.setValue must run on
        // the main thread.
        val subscription = Observable.timer(
            milliseconds,
            TimeUnit.MILLISECONDS,
            schedulers.computation2()
        )
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.main())
            .subscribe(
                ConsumerAdapter<Long> {
                    val partialState =
                        getAdUiState().copy(adControlsVisibility = AdUiState.AdControlsVisibility.PARTIAL)

                    setAdUiState(partialState)
                }
            )

        timerSubscription = subscription
    }

    /**
     * This reads the current state each time, so successive calls build on each other's writes.
     */
    /** Stops the ad timers when the owning view model is cleared. */
    fun clear() {
        timerSubscription?.dispose()
        playbackDisposable?.dispose()
    }

    fun setAdUiState(state: AdUiState) {
        val playbackUiState = getPlaybackUiState().copy(adUiState = state)

        postPlaybackUiState(playbackUiState)
    }

    /**
     * Forgets the previous video's ad breaks and which of them were shown, before the next video
     * loads.
     */
    fun clearAds() {
        shownAdBreaks.clear()
        adBreaks = null
        adControlsEnabledData.value = false
    }

    fun setAdBreaks(adBreaks: List<AdGroup>?) {
        this.adBreaks = adBreaks

        // Any non-null list, even an empty one, enables the ad controls.
        adControlsEnabledData.value = adBreaks != null

        if (getPlaybackUiState().playerControlsState == PlayerControlsState.HIDDEN) {
            val postState = getPlaybackUiState().copy(
                playerControlsState = PlayerControlsState.DEFAULT
            )
            postPlaybackUiState(postState)
        }

    }

    fun postPlaybackUiState(state: PlaybackUiState) {
        // Skips equal states, so observers are not notified when nothing changed.
        if (playbackUiStateData.value == state) {
            return
        }

        playbackUiStateData.value = state
    }

    fun onPlayerPositionChanged(playerPosition: Duration, bufferedDuration: Duration) {
        this.playerPosition = playerPosition
        this.bufferedPosition = bufferedDuration

        val uiState = getPlaybackUiState()
        val previousPlayerControls = uiState.playerControlsState
        // The windows below use strict bounds in whole milliseconds. For a group from 60 s to 90
        // s, the skip check matches 59.201–89.999 s, adGroup matches 60.001–90.799 s and
        // adCurrentlyPlaying matches 60.001–89.999 s.
        val playerPositionDuration = this.playerPosition

        // Tracking ad groups (aka pods) - [1,2,3...] group's ads [4,5,6]

        // If the player position lies after an ad group's earliest start time
        // and before its latest end time we will consider it to be currently
        // shown in the player (as it is scheduled to be shown)
        val nextAdGroup = adBreaks?.firstOrNull { adGroup ->
            // We allow up to 800 ms under the start and exact end
            val allowanceDuration = Duration.ofMillis(800)
            // The earliest start time under our allowance
            val allowanceEarliestStart = adGroup.earliestStart.minus(allowanceDuration)
            // We check to ensure our movements are within the margins of the first and last ads
            playerPositionDuration.toMillis() > allowanceEarliestStart.toMillis() &&
                    playerPositionDuration.toMillis() < adGroup.latestEnd.toMillis()
        }

        // When scrubing this will allow us to skip
        // currentAdGroup when the user re-enters the previous group
        val previouslyShownAdGroup = shownAdBreaks.find { adGroup ->
            adGroup == nextAdGroup
        }

        // A group that was already shown is marked to be skipped
        val shouldSkipShownAd = previouslyShownAdGroup != null

        // This returns before counts or the controls state change. The flag stays set until a
        // position outside every group clears it.
        if (shouldSkipShownAd) {
            setAdUiState(getAdUiState().copy(
                skipCurrentAdGroup = true,
            ))
            return
        }

        // The ad group around the position, allowing 800 ms after its end;
        // it is remembered as shown once we leave the ad break
        val adGroup = adBreaks?.firstOrNull { adGroup ->
            playerPositionDuration.toMillis() > adGroup.earliestStart.toMillis() &&
                    playerPositionDuration.toMillis() < adGroup.latestEnd
                        .plus(Duration.ofMillis(800))
                        .toMillis()
        }

        // Updates the ad ui state
        val adCurrentlyPlaying =
            adBreaks?.firstOrNull { currentAdGroup ->
                playerPositionDuration.toMillis() > currentAdGroup.earliestStart.toMillis() &&
                        playerPositionDuration.toMillis() < currentAdGroup.latestEnd.toMillis()
            }

        if (adCurrentlyPlaying != null) {

            val numberOfAds = adCurrentlyPlaying.ads.size

            // Bounds are strict, so a position exactly on an ad's start or end, or in a gap, gives
            // -1. getOrNull then yields null and nothing updates on that tick.
            val indexOfAd = adCurrentlyPlaying.ads.indexOfFirst { ad ->
                playerPositionDuration.toMillis() > ad.startTime.toMillis() &&
                        playerPositionDuration.toMillis() < ad.endTime.toMillis()
            }
            val adToShow = adCurrentlyPlaying.ads.getOrNull(indexOfAd)

            if (adToShow != null) {
                // Example: an ad starting at 65 s, 15 s long, at position 70 s gives elapsed 5 s
                // and remaining 10 s. numberOfAdCurrentlyPlaying is 1-based.
                val elapsed = playerPositionDuration.minus(adToShow.startTime)
                val remaining = adToShow.duration.minus(elapsed)

                val adUiState = getAdUiState().copy(
                    numberOfAdsToShow = numberOfAds,
                    numberOfAdCurrentlyPlaying = indexOfAd + 1,
                    currentAdDurationRemaining = remaining,
                    currentAdDuration = adToShow.duration,
                    currentAdElapsedDuration = elapsed,
                    bufferedDuration = bufferedPosition
                )
                setAdUiState(adUiState)

                // The prior state is captured only on the transition into ADS, so later ticks
                // inside the break keep the original.
                val shouldChangeStates = previousPlayerControls != PlayerControlsState.ADS
                if (shouldChangeStates) {
                    // The previous state is capture - this allows us to restore
                    // the previous controls state once we exit an ad break
                    stateBeforeAds = previousPlayerControls

                    // We update our enteredAdControlState - so we can observe when we have
                    // entered - or if left the ad controls state
                    val postPlaybackUiState = getPlaybackUiState().copy(
                        playerControlsState = PlayerControlsState.ADS
                    )
                    // The controls state is posted before enteredAdControlState, and each step
                    // reads the state just written.
                    postPlaybackUiState(postPlaybackUiState)

                    val enteredAdState =
                        getAdUiState().copy(enteredAdControlState = true)

                    setAdUiState(enteredAdState)
                }
            }
        } else {
            // currentAdDuration and currentAdElapsedDuration keep their last values.
            val adUiState = getAdUiState().copy(
                numberOfAdsToShow = 0,
                numberOfAdCurrentlyPlaying = 0,
                currentAdDurationRemaining = Duration.ZERO,
                skipCurrentAdGroup = false
            )
            setAdUiState(adUiState)

            if (previousPlayerControls == PlayerControlsState.ADS) {
                // Leaving the ad break: restore the controls state from before it,
                // showing the default controls instead of hidden ones once playback has started

                stateBeforeAds?.let { previous ->
                    val postState = when {
                        // HIDDEN is restored as DEFAULT only once the position is past zero.
                        previous == PlayerControlsState.HIDDEN &&
                                playerPositionDuration > Duration.ZERO -> {
                            PlayerControlsState.DEFAULT
                        }
                        else -> previous
                    }

                    val playbackUiState = getPlaybackUiState().copy(
                        playerControlsState = postState)
                    postPlaybackUiState(playbackUiState)

                    val adUiState = getAdUiState().copy(exitedAdControlState = true)
                    setAdUiState(adUiState)

                    // adGroup extends 800 ms past the end, so the first tick after the break can
                    // still record the group. A first tick later than that records nothing.
                    if (adGroup != null) {
                        // Remember the group so it is skipped when entered again
                        shownAdBreaks.add(adGroup)
                    }
                }
            }

            // Without a state from before ads, hidden controls
            // switch to the default ones once playback has started
            if (stateBeforeAds == null &&
                previousPlayerControls == PlayerControlsState.HIDDEN &&
                playerPositionDuration > Duration.ZERO) {
                val postPlaybackUiState = getPlaybackUiState().copy(
                    playerControlsState = PlayerControlsState.DEFAULT
                )
                postPlaybackUiState(postPlaybackUiState)
            }
        }
    }

    /**
     * Loads the ad breaks of the stream's ad tag from the ads repository. Without a tag or a
     * repository the stream has no ad breaks.
     */
    fun load(adTag: String?) {
        val repository = adsRepository
        if (adTag.isNullOrEmpty() || repository == null) {
            playbackDisposable?.dispose()
            setAdBreaks(null)
            return
        }
        playbackDisposable?.dispose()
        playbackDisposable = repository.getConfig()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { SuccessHandler(this)((it as? List<*>)?.filterIsInstance<AdGroup>()) },
                { ErrorHandler(this)(it) }
            )
    }
}
