package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppTopBar
import au.com.velsarex.flash.R

/**
 * The About screen's top bar: its title and a back button that calls onDismiss.
 */
@Composable
fun AboutTitle(onDismiss: () -> Unit) {
    AppTopBar(
        title = stringResource(id = R.string.about_title),
        onBackClicked = onDismiss
    )
}
