/*
 * Groups the app's named text styles into one immutable data class, covering title, subtitle, body
 * and caption sizes plus a profile button style, so they can be passed and compared as a set.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle

data class AppTypography(
    val titleXLarge: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val subTitleLarge: TextStyle,
    val subTitleMedium: TextStyle,
    val subTitleSmall: TextStyle,
    val subTitleXSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val bodyXSmall: TextStyle,
    val bodyXxSmall: TextStyle,
    val captionLarge: TextStyle,
    val captionMedium: TextStyle,
    val captionSmall: TextStyle,
    val captionXSmall: TextStyle,
    val captionXxSmall: TextStyle,
    val profileButtonText: TextStyle
)
