/*
 * Ignores its argument. When the player is in the closing window of a non-live stream with a known
 * length, it marks playback started and posts the current video id, which starts
 * PlayerStateHolder's up-next details load.
 */
package app.playback.rx

class PlaybackStartTrigger(
    private val playerStateHolder: PlayerStateHolder
) : (Long) -> Unit {

    override fun invoke(state: Long) {
        // only within the last five seconds of a non-live stream
        if (playerStateHolder.playerPosition?.duration ?: 0 > 0 &&
            playerStateHolder.playerPosition?.isLive == false &&
            playerStateHolder.currentPosition >= (playerStateHolder.playerPosition?.duration ?: 0) - 5_000 &&
            playerStateHolder.currentPosition <= (playerStateHolder.playerPosition?.duration ?: 0)
        ) {
            // 启动播放状态
            playerStateHolder.playbackStarted = true
            playerStateHolder.videoIdSource.postValue(playerStateHolder.playbackInfo?.currentVideo?.videoId)
        }
    }
}
