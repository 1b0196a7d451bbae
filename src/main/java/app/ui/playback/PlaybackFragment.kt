/*
 * Landing-page fragment that shows content details through a ContentDetailViewModel built by an
 * injected factory.
 */
package app.ui.playback

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import app.result.DetailViewModel
import au.com.velsarex.mobile.App
import javax.inject.Inject
import ui.details.ContentDetailViewModel

class PlaybackFragment : LandingPageFragment() {
    /**
     * Factory that creates the [ContentDetailViewModel].
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ContentDetailViewModel>

    /**
     * Owned by this fragment, not its activity, so each fragment gets its own instance.
     */
    override val viewModel by viewModels<ContentDetailViewModel>(
        ownerProducer = {
            this
        },
        factoryProducer = {
            viewModelFactory
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so viewModelFactory is set before anything reads the lazy
        // viewModel.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
