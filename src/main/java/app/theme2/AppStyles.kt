/*
 * Supplies a static composition local for AppLayoutStyle together with a default value.
 */
package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment

object AppStyles {
    /**
     * Reads with no provider get CenterHorizontally, while DefaultAppLayoutStyle uses Start.
     */
    val LocalAppLayoutStyle = staticCompositionLocalOf { AppLayoutStyle(Alignment.CenterHorizontally) }

    val DefaultAppLayoutStyle = AppLayoutStyle(
        topAppLogoAlignment = Alignment.Start,
    )
}
