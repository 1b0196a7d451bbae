/*
 * Hosts the flash HUD screen. It injects dependencies, inflates a binding tied to the view
 * lifecycle, places HudExtraInfoFragment in the content container, and marks the extra info
 * navigation item as checked.
 */
package app.flash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import analytics.youbora.BaseClickableFragment
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentFlashHudBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty

class FlashHudFragment : BaseClickableFragment() {

    private var binding: FragmentFlashHudBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are already set during the base
        // class's onCreate.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFlashHudBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation, the child fragment manager restores the earlier child itself, so the
        // replace is done only on first creation.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(binding.fragmentFlashHudContentContainer.id, HudExtraInfoFragment())
            }
        }

        // Runs on every view creation, so the item is checked again after recreation too.
        binding.fragmentFlashHudNavigation.setCheckedItem(R.id.action_hud_extra_info)
    }

}
