package app.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.o0_2
import app.eldalor.SavedStateViewModelFactory
import app.playback.ui.VideoPlayerView
import app.viewmodel.ViewModelProviderHelper
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import com.bumptech.glide.manager.v_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * The view model is scoped to fragment, and its factory wraps the playback fragment's
 * viewModelFactory.
 */
class PlaybackViewModelProvider(
    private val fragment: Fragment,
    private val playbackFragment: PlaybackFragment
) : () -> PlaybackVM {

    override fun invoke(): PlaybackVM = ViewModelProviderHelper.getViewModel(
        fragment,
        SavedStateViewModelFactory(playbackFragment.viewModelFactory, fragment, null),
        PlaybackVM::class.java
    )
}

class ViewModelOwnerProvider(
    private val fragment: Fragment,
    private val playbackFragment: PlaybackFragment
) : () -> o0_2 {

    // uses the topmost fragment that is not an image loading helper fragment
    override fun invoke(): o0_2 {
        // Falls back to the given fragment when the manager holds no other fragment.
        val host = fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it !is v_2 } ?: fragment
        // A new lazy is created and read on every call, so nothing is cached between calls.
        return lazy(VideoPlayerViewModelProvider(host, playbackFragment)).value
    }
}

class ParentHostFinder(private val fragment: Fragment) : () -> VideoPlayerView {

    override fun invoke(): VideoPlayerView {
        // Takes the last matching fragment in the list and throws IllegalStateException when none
        // is a VideoPlayerView.
        return fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it is VideoPlayerView }
                as? VideoPlayerView ?: throw IllegalStateException(
            "$fragment root parent is not of the correct type"
        )
    }
}

class ParentPlaybackFinder(private val fragment: Fragment) : () -> PlayerOverlays {

    override fun invoke(): PlayerOverlays {
        // Takes the last matching fragment in the list and throws IllegalStateException when none
        // is a PlayerOverlays.
        return fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it is PlayerOverlays }
                as? PlayerOverlays ?: throw IllegalStateException(
            "$fragment root parent is not of the correct type"
        )
    }
}

/**
 * Adapter class for delivering LiveData callbacks to a Kotlin function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality goes by the wrapped function, so two wrappers around one function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * The hash uses the function's hash so that it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
