package app.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import viewmodels.ViewModelProviderHelper
import app.player.control2.PlayerViewModel
import app.eldalor.SavedStateViewModelFactory

class VideoPlayerViewModelProvider(
    private val fragment: Fragment,
    private val fragmentHost: PlaybackFragment
) : () -> ViewModel {
    /**
     * Resolves PlayerViewModel for fragment, built by StateViewModelFactory from fragmentHost's
     * videoPlayerVMFactory.
     */
    override fun invoke(): ViewModel {
        return ViewModelProviderHelper.get(
            fragment, SavedStateViewModelFactory(
                fragmentHost.videoPlayerVMFactory,
                fragment,
                null
            ), PlayerViewModel::class.java
        )
    }
}
