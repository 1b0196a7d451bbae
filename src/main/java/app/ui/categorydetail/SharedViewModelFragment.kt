/*
 * Landing page fragment that supplies its own ContentDetailViewModel, built by an injected
 * factory, in place of the base class's view model.
 */
package app.ui.categorydetail

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.content.ContentDetailViewModel
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import au.com.velsarex.mobile.App
import javax.inject.Inject

class SharedViewModelFragment : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ContentDetailViewModel>

    /**
     * Scoped to this fragment itself; the factory is read lazily, after onCreate has injected it.
     */
    override val viewModel by viewModels<ContentDetailViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)
    }
}
