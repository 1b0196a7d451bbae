package app.settings

import androidx.compose.runtime.Composable
import help.HelpSupportContent

/**
 * Composable content of [HelpSupportFragment]; wires each help action to its handler.
 */
class ProfileScreenContentLambda(private val fragment: HelpSupportFragment) {
    @Composable
    operator fun invoke() {
        // New handler objects are built on each composition; each reads the fragment only when
        // invoked.
        HelpSupportContent(
            onHelpLinkClicked = HelpLinkLambda(fragment),
            onContactUsClicked = ContactUsLambda(fragment),
            onDeleteAccountClicked = DeleteAccountLinkLambda(fragment),
            onRefreshProfilesClicked = RefreshProfilesLambda(fragment)
        )
    }
}
