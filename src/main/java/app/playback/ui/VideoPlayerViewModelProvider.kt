package app.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.device.ViewModelProviderHelper
import app.player.control2.PlayerViewModel
import app.eldalor.StateViewModelFactory

class VideoPlayerViewModelProvider(
    private val fragment: Fragment,
    private val fragmentHost: PlaybackFragment
) : () -> ViewModel {
    /**
     * Resolves PlayerViewModel for fragment, built by StateViewModelFactory from fragmentHost's
     * videoPlayerVMFactory.
     */
    override fun invoke(): ViewModel {
        return ViewModelProviderHelper.getViewModel(
            fragment, StateViewModelFactory(
                fragmentHost.videoPlayerVMFactory,
                fragment,
                null
            ), PlayerViewModel::class.java
        )
    }
}
