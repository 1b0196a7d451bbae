/*
 * Holds the app's default colours, type scale and the text styles derived from them, each behind a
 * static CompositionLocal whose default is that set; AppTheme's getters read the colour and
 * AppTextStyles locals where they are called. The derived styles copy a DefaultAppTypography entry
 * with a DefaultAppColors colour once, when this file's top-level values are initialised, so they
 * keep those defaults even under a different provided colour set. Declaration order matters: the
 * derived sets read DefaultAppTypography and DefaultAppColors, which must stay above them to be
 * initialised first.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import au.com.velsarex.flash.R

/**
 * The app's Compose theme as the settings screens read it: colours and text styles, each from a
 * CompositionLocal whose default is the app's standard set (ProvideTypography provides them).
 */
object AppTheme {
    /**
     * Reads LocalAppColors at the call site, so a provider above that point replaces
     * DefaultAppColors for everything below it.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val textStyles: AppTextStyles
        @Composable @ReadOnlyComposable get() = LocalAppTextStyles.current
}

/**
 * The shared text roles: screen titles, body copy and the option rows' labels.
 */
data class AppTextStyles(
    val title: TextStyle,
    val bodyText: TextStyle,
    val headline4: TextStyle,
)

/**
 * Regular's one font sits at the default normal weight and SemiBold's at FontWeight.SemiBold; each
 * family has only that font to choose from.
 */
private val Regular = FontFamily(Font(R.font.gibson_regular))
private val SemiBold = FontFamily(Font(R.font.gibson_semi_bold, FontWeight.SemiBold))

/**
 * Several roles share a value: secondaryTwo, profileButton, settingsButton, helpSupportItem and
 * cardBackground are the same Color, as are brand, focusedBackground and iconFocused, so changing
 * one role leaves the others as they are. black30 is Color.Black at alpha 0.3.
 */
val DefaultAppColors = AppColors(
    black = Color.Black,
    black30 = Color.Black.copy(alpha = 0.3f),
    black70 = Color.Black.copy(alpha = 0.7f),
    blueDark = Color(0xFF0A1A3C),
    brand = Color(0xFF3F51B5),
    cinder80 = Color(0xCC14141E),
    denim = Color(0xFF1565C0),
    live = Color(0xFFE53935),
    primaryDark = Color(0xFF101820),
    primaryDark70 = Color(0xB3101820),
    primaryLight = Color(0xFFF2F2F2),
    primaryLight20 = Color(0x33F2F2F2),
    primaryLight70 = Color(0xB3F2F2F2),
    scarlet = Color(0xFFFF2400),
    secondaryTwo = Color(0xFF1C2633),
    transparent = Color.Transparent,
    white = Color.White,
    white20 = Color.White.copy(alpha = 0.2f),
    white50 = Color.White.copy(alpha = 0.5f),
    white60 = Color.White.copy(alpha = 0.6f),
    profileButton = Color(0xFF1C2633),
    profileFocusedButton = Color(0xFF3F51B5),
    profilePressedButton = Color(0xFF303F9F),
    profileButtonStroke = Color.White.copy(alpha = 0.2f),
    settingsButton = Color(0xFF1C2633),
    settingsFocusedButton = Color(0xFF3F51B5),
    settingsSelectedButton = Color(0xFF303F9F),
    settingsButtonText = Color(0xFFF2F2F2),
    settingsFocusedButtonText = Color.White,
    helpSupportItem = Color(0xFF1C2633),
    profileAvatarUnderline = Color(0xFF3F51B5),
    highlight = Color.White.copy(alpha = 0.2f),
    iconTint = Color(0xFFF2F2F2),
    iconPressed = Color.White.copy(alpha = 0.6f),
    iconFocused = Color(0xFF3F51B5),
    focusedBackground = Color(0xFF3F51B5),
    cardBackground = Color(0xFF1C2633),
)

/**
 * Titles and sub-titles use SemiBold, and body and caption styles use Regular; each pairs a size
 * with its line height, e.g. titleLarge is 24 sp over 30 sp.
 */
val DefaultAppTypography = AppTypography(
    titleXLarge = TextStyle(fontFamily = SemiBold, fontSize = 32.sp, lineHeight = 38.sp),
    titleLarge = TextStyle(fontFamily = SemiBold, fontSize = 24.sp, lineHeight = 30.sp),
    titleMedium = TextStyle(fontFamily = SemiBold, fontSize = 20.sp, lineHeight = 26.sp),
    titleSmall = TextStyle(fontFamily = SemiBold, fontSize = 18.sp, lineHeight = 24.sp),
    subTitleLarge = TextStyle(fontFamily = SemiBold, fontSize = 16.sp, lineHeight = 22.sp),
    subTitleMedium = TextStyle(fontFamily = SemiBold, fontSize = 14.sp, lineHeight = 20.sp),
    subTitleSmall = TextStyle(fontFamily = SemiBold, fontSize = 12.sp, lineHeight = 16.sp),
    subTitleXSmall = TextStyle(fontFamily = SemiBold, fontSize = 10.sp, lineHeight = 14.sp),
    bodyLarge = TextStyle(fontFamily = Regular, fontSize = 16.sp, lineHeight = 22.sp),
    bodyMedium = TextStyle(fontFamily = Regular, fontSize = 14.sp, lineHeight = 20.sp),
    bodySmall = TextStyle(fontFamily = Regular, fontSize = 12.sp, lineHeight = 16.sp),
    bodyXSmall = TextStyle(fontFamily = Regular, fontSize = 10.sp, lineHeight = 14.sp),
    bodyXxSmall = TextStyle(fontFamily = Regular, fontSize = 8.sp, lineHeight = 12.sp),
    captionLarge = TextStyle(fontFamily = Regular, fontSize = 14.sp, lineHeight = 18.sp),
    captionMedium = TextStyle(fontFamily = Regular, fontSize = 12.sp, lineHeight = 16.sp),
    captionSmall = TextStyle(fontFamily = Regular, fontSize = 11.sp, lineHeight = 14.sp),
    captionXSmall = TextStyle(fontFamily = Regular, fontSize = 10.sp, lineHeight = 12.sp),
    captionXxSmall = TextStyle(fontFamily = Regular, fontSize = 8.sp, lineHeight = 10.sp),
    profileButtonText = TextStyle(fontFamily = SemiBold, fontSize = 14.sp, lineHeight = 18.sp),
)

/**
 * Each entry copies one typography style and sets only its colour, so family, size and line height
 * come from DefaultAppTypography; e.g. myAccountTitleStyle is titleLarge at 24 sp over 30 sp in
 * primaryLight.
 */
val DefaultAppTextStyle = AppTextStyle(
    secondaryTopBarStyle = DefaultAppTypography.titleSmall.copy(color = DefaultAppColors.primaryLight),
    myAccountTitleStyle = DefaultAppTypography.titleLarge.copy(color = DefaultAppColors.primaryLight),
    myAccountDescriptionStyle = DefaultAppTypography.bodyLarge.copy(color = DefaultAppColors.primaryLight70),
    helpSupportTitleStyle = DefaultAppTypography.titleLarge.copy(color = DefaultAppColors.primaryLight),
    helpSupportDescriptionStyle = DefaultAppTypography.bodyLarge.copy(color = DefaultAppColors.primaryLight70),
    helpSupportEntryStyle = DefaultAppTypography.subTitleLarge.copy(color = DefaultAppColors.primaryLight),
    aboutTitleStyle = DefaultAppTypography.titleLarge.copy(color = DefaultAppColors.primaryLight),
    aboutEntryStyle = DefaultAppTypography.bodyLarge.copy(color = DefaultAppColors.primaryLight70),
    profileButtonFocusedStyle = DefaultAppTypography.profileButtonText.copy(color = DefaultAppColors.white),
    profileButtonUnFocusedStyle = DefaultAppTypography.profileButtonText.copy(color = DefaultAppColors.primaryLight70),
    menuItemTextStyle = DefaultAppTypography.subTitleLarge.copy(color = DefaultAppColors.primaryLight),
)

/**
 * The three shared roles: title is titleMedium at 20 sp in primaryLight, bodyText is bodyLarge in
 * primaryLight70, and headline4 is subTitleLarge at 16 sp in primaryLight.
 */
val DefaultAppTextStyles = AppTextStyles(
    title = DefaultAppTypography.titleMedium.copy(color = DefaultAppColors.primaryLight),
    bodyText = DefaultAppTypography.bodyLarge.copy(color = DefaultAppColors.primaryLight70),
    headline4 = DefaultAppTypography.subTitleLarge.copy(color = DefaultAppColors.primaryLight),
)

/**
 * Changing a value provided to a static local recomposes everything under the provider rather than
 * only its readers, so these suit sets provided once near the root.
 */
val LocalAppColors = staticCompositionLocalOf { DefaultAppColors }

val LocalAppTypography = staticCompositionLocalOf { DefaultAppTypography }

/**
 * Holds the screen-specific AppTextStyle set, unlike LocalAppTextStyles, which holds the three
 * shared AppTextStyles roles; AppTheme has no getter for this local or LocalAppTypography.
 */
val LocalAppTextStyle = staticCompositionLocalOf { DefaultAppTextStyle }

val LocalAppTextStyles = staticCompositionLocalOf { DefaultAppTextStyles }
