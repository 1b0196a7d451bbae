/*
 * A landing page fragment whose viewModel is a ContentDetailViewModel built by an injected
 * factory.
 */
package app.player.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.content.ContentDetailViewModel
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import app.result.DetailViewModel
import au.com.velsarex.mobile.App
import javax.inject.Inject

class PlayerFragment : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ContentDetailViewModel>

    override val viewModel: ContentDetailViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory is set before anything,
        // including the parent's onCreate, can first read the lazy viewModel.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
