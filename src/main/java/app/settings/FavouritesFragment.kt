/*
 * Shows the favourites tab from one shared view model's favourites stream. The fragment injects
 * its view model factory, starts the first load in onCreate, then inflates a binding that lives
 * only as long as the view. Once the view exists, FavouritesStateBinder receives each state and
 * updates that binding. Helper classes reach the view model and binding through this fragment, so
 * both must stay publicly readable.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.FragmentFavouritesBinding
import au.com.velsarex.mobile.App
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import javax.inject.Inject
import app.eldalor.ProviderViewModelFactory

class FavouritesFragment : Fragment() {

    @Inject
    lateinit var favouritesVMFactory: ProviderViewModelFactory<ProfileOnboardingViewModel>
    val viewModel: ProfileOnboardingViewModel by viewModels { favouritesVMFactory }

    var binding: FragmentFavouritesBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before anything can read the
        // lazy viewModel.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The load starts once per fragment instance, not again each time the view is rebuilt from
        // the back stack.
        viewModel.loadFavourites()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouritesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binder never touches a cleared binding.
        viewModel.favourites.observe(viewLifecycleOwner, Observer(FavouritesStateBinder(this)))
    }
}
