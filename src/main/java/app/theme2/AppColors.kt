/*
 * Holds the theme's colour palette as one immutable value with 37 required Color fields and no
 * defaults, so every instance must supply each colour.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Fields from profileButton onward give per-widget and per-state colours for profile, settings,
 * help, avatar and icon elements, and a data-class copy can make a variant palette that changes
 * just a few of them.
 */
data class AppColors(
    val black: Color,
    val black30: Color,
    val black70: Color,
    val blueDark: Color,
    val brand: Color,
    val cinder80: Color,
    val denim: Color,
    val live: Color,
    val primaryDark: Color,
    val primaryDark70: Color,
    val primaryLight: Color,
    val primaryLight20: Color,
    val primaryLight70: Color,
    val scarlet: Color,
    val secondaryTwo: Color,
    val transparent: Color,
    val white: Color,
    val white20: Color,
    val white50: Color,
    val white60: Color,
    val profileButton: Color,
    val profileFocusedButton: Color,
    val profilePressedButton: Color,
    val profileButtonStroke: Color,
    val settingsButton: Color,
    val settingsFocusedButton: Color,
    val settingsSelectedButton: Color,
    val settingsButtonText: Color,
    val settingsFocusedButtonText: Color,
    val helpSupportItem: Color,
    val profileAvatarUnderline: Color,
    val highlight: Color,
    val iconTint: Color,
    val iconPressed: Color,
    val iconFocused: Color,
    val focusedBackground: Color,
    val cardBackground: Color,
)
