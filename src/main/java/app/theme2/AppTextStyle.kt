package app.theme2

import androidx.compose.ui.text.TextStyle as f0_2

/**
 * All eleven styles are required with no defaults; equality compares every field.
 */
data class AppTextStyle(
    val secondaryTopBarStyle: f0_2,
    val myAccountTitleStyle: f0_2,
    val myAccountDescriptionStyle: f0_2,
    val helpSupportTitleStyle: f0_2,
    val helpSupportDescriptionStyle: f0_2,
    val helpSupportEntryStyle: f0_2,
    val aboutTitleStyle: f0_2,
    val aboutEntryStyle: f0_2,
    val profileButtonFocusedStyle: f0_2,
    val profileButtonUnFocusedStyle: f0_2,
    val menuItemTextStyle: f0_2,
)
