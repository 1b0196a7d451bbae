package app.playback.ui

class EnableAdStateAction(private val playerFragment: PlaybackFragment) : () -> Unit {
    override fun invoke() {
        playerFragment.apply {
            // Does nothing when there is no player; otherwise turns ad tracking and the media
            // source back on.
            playerController.player?.apply {
                adsTracker.enabled = true
                mediaSource.enabled = true
            }
        }
    }

}
