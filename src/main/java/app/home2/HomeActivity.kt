/*
 * Supplies the home landing page with a ContentViewModel built by an injected factory, and also
 * exposes it as a DetailViewModel.
 */
package app.home2

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import app.result.DetailViewModel
import app.ui.viewmodel.ContentViewModel
import au.com.velsarex.mobile.App
import javax.inject.Inject

/**
 * The landing page fragment for the home page, backed by a [ContentViewModel]
 */
class HomeActivity : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ContentViewModel>

    override val viewModel: ContentViewModel by viewModels { viewModelFactory }

    fun provideViewModel(): DetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything reads
        // the lazily created viewModel; reading an unset lateinit field throws.
        App.appComponent.injectsHome(this)
        super.onCreate(savedInstanceState)
    }

}
