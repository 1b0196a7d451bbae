package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import au.com.velsarex.flash.R
import k0.c2_2

@Composable
internal fun BackNavIcon(tint: Color) {
    // The caller's tint is passed through unchanged; the accessibility description comes from
    // string resources.
    c2_2.a(
        painter = v1.d_2.a(R.drawable.ic_nav_back),
        contentDescription = v1.g_2.c(R.string.content_desc_back),
        tint = tint
    )
}
