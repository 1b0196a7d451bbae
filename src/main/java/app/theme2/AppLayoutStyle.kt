/*
 * Carries one layout setting for the theme: the horizontal alignment of the top app logo.
 */
package app.theme2

import androidx.compose.ui.Alignment.Horizontal as b_2

data class AppLayoutStyle(
    val topAppLogoAlignment: b_2
)
