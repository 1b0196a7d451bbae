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
            onClickHelpCentre = HelpLinkLambda(fragment),
            onClickContactUs = ContactUsLambda(fragment),
            onClickDeleteAccount = DeleteAccountLinkLambda(fragment),
            onClickBack = RefreshProfilesLambda(fragment)
        )
    }
}
