/*
 * Shows the account settings screen as a Compose view whose section offers personal details,
 * password and account management actions, each built around this fragment. The view model comes
 * from a factory injected in onCreate, and the screen view is reported to analytics on fresh
 * creation only.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import analytics.AppScreen
import analytics.youbora.BaseClickableFragment
import app.about.MyAccountSection
import app.eldalor.ProviderViewModelFactory
import app.profile3.RootViewModel
import app.theme2.ProvideTypography
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App

class AccountSettingsFragment : BaseClickableFragment() {

    /**
     * The lazy delegate reads accountVMFactory on first access, so reading accountViewModel before
     * the injection in onCreate throws because the lateinit factory is still unset.
     */
    val accountViewModel: RootViewModel by viewModels { accountVMFactory }

    lateinit var accountVMFactory: ProviderViewModelFactory<RootViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment view's lifecycle is destroyed, so the
        // composition does not outlive that view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ProvideTypography {
                MyAccountSection(
                    onClickPersonalDetails = PersonalDetailsUrlAction(this@AccountSettingsFragment),
                    onClickChangePassword = ChangePasswordUrlAction(this@AccountSettingsFragment),
                    onClickManageAccount = ManageAccountUrlAction(this@AccountSettingsFragment)
                ) {
                    ResourceStrings.getString(
                        requireContext(),
                        R.string.my_account_item_title
                    )
                    accountViewModel.rootNavigation.dismissDialog()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the saved state is non-null, so the screen is tracked only once and not
        // again on recreation.
        if (savedInstanceState == null) {
            accountViewModel.analyticsManager.trackScreen(AppScreen.MyScreen.MyAccountScreen)
        }
    }
}

/**
 * The name the component's inject method uses for the account settings screen.
 */
typealias AccountFragment = AccountSettingsFragment
