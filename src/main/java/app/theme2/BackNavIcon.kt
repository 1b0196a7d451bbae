/*
 * Draws the back-navigation icon in a caller-chosen tint, loading the drawable and its
 * accessibility description from app resources.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import au.com.velsarex.flash.R
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
internal fun BackNavIcon(tint: Color) {
    // The content description is what screen readers announce, and passing Color.Unspecified as
    // the tint draws the drawable in its own colours.
    Icon(
        painter = painterResource(R.drawable.ic_nav_back),
        contentDescription = stringResource(R.string.content_desc_back),
        tint = tint
    )
}
