/*
 * Landing page fragment that reports it uses casting and gets the player view model from an
 * injected factory.
 */
package fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.eldalor.ProviderViewModelFactory
import app.home.LandingPageFragment
import app.player2.PlayerViewModel
import au.com.velsarex.mobile.App
import javax.inject.Inject

class ViewModelFragment : LandingPageFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PlayerViewModel>

    override fun usesCast(): Boolean = true

    override val viewModel: PlayerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before the lazy viewModels
        // delegate can first read it.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
