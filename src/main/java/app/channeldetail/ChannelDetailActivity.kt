/*
 * A landing page fragment whose view model is a ChannelDetailViewModel built by an injected
 * factory and also exposed through detailViewModel as a DetailViewModel.
 */
package app.channeldetail

import android.os.Bundle
import androidx.fragment.app.viewModels
import au.com.velsarex.mobile.App
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import javax.inject.Inject
import app.result.DetailViewModel
import app.channeldetail.rx.ChannelDetailViewModel

class ChannelDetailActivity : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ChannelDetailViewModel>

    override val viewModel: ChannelDetailViewModel by viewModels { viewModelFactory }

    fun detailViewModel(): DetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory is set before the base
        // onCreate runs; reading viewModel before that would hit an uninitialized lateinit.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
