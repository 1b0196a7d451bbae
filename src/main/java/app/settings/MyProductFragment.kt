/*
 * Shows the account menu. It injects a factory, builds ProfileSelectionViewModel4 from it and
 * wires each menu button to a listener that receives this fragment. Listeners reach back through
 * the public viewModel property, which the factory creates on first read.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile3.ProfileSelectionViewModel4
import app.eldalor.ProviderViewModelFactory
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentMyProductBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import javax.inject.Inject

class MyProductFragment : Fragment() {

    @Inject
    lateinit var myProductVMFactory: ProviderViewModelFactory<ProfileSelectionViewModel4>

    /**
     * The factory lambda runs on first access, so viewModel must not be read before onCreate has
     * injected myProductVMFactory.
     */
    val viewModel by viewModels<ProfileSelectionViewModel4> { myProductVMFactory }

    /**
     * Assigned in onCreateView and read in onViewCreated, so it is only usable while the view
     * exists.
     */
    private var binding: FragmentMyProductBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit factory is set before anything in
        // the lifecycle can read viewModel.
        App.appComponent.inject(this@MyProductFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMyProductBinding.inflate(inflater)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            myAccountButton.setOnClickListener(MyAccountClickListener(this@MyProductFragment))
            // The settings listener also takes the number 0, unlike the other buttons here.
            settingsButton.setOnClickListener(ButtonClickListener(this@MyProductFragment, 0))
            helpSupportButton.setOnClickListener(HelpSupportClickListener(this@MyProductFragment))
            aboutButton.setOnClickListener(AboutClickListener(this@MyProductFragment))
            profileButton.setOnClickListener(ProfileSelectClickListener(this@MyProductFragment))
            logoutButton.setOnClickListener(MyProductActionClickListener(this@MyProductFragment))
        }
    }


}
