package app.shows

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import app.video.viewmodel.VideoViewModel
import au.com.velsarex.mobile.App
import javax.inject.Inject

/**
 * The Shows tab, backed by a [VideoViewModel].
 */
class ShowsFragment : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<VideoViewModel>

    override val viewModel: VideoViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before viewModel is read.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
