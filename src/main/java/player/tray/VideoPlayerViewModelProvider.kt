/*
 * Obtains a PlayerViewModel through ViewModelProviderHelper for the given fragment on each call.
 * It uses a saved-state factory built from the tray fragment's view model contract.
 */
package player.tray

import androidx.fragment.app.Fragment
import app.eldalor.SavedStateViewModelFactory
import app.player.control2.PlayerViewModel
import viewmodels.ViewModelProviderHelper

class VideoPlayerViewModelProvider(
    private val fragment: Fragment,
    private val fragmentRef: MultiViewTrayFragment
) : () -> PlayerViewModel {
    override fun invoke(): PlayerViewModel {
        return ViewModelProviderHelper.get(
            fragment,
            SavedStateViewModelFactory(fragmentRef.viewModelContract, fragment, null),
            PlayerViewModel::class.java
        )
    }
}
