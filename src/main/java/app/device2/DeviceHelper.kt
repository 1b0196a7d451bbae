/*
 * Answers device questions for a Context (orientation, TV, tablet) and holds the attribute-id
 * arrays that views read their XML attributes with. isLandscape reads this context's own
 * configuration. isTv and isTablet read boolean resources through the application context. Each
 * array is ordered, and an attribute's position in it is its index in the TypedArray returned when
 * the array is passed to obtainStyledAttributes. The DeviceHelper object repeats some of these
 * helpers for callers that name a holder.
 */
package app.device2

import android.content.Context
import android.content.res.Configuration
import au.com.velsarex.flash.R

/**
 * True only for ORIENTATION_LANDSCAPE, so portrait and undefined orientations both give false; it
 * reads this context's configuration rather than the application context's.
 */
fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * The answer is whatever R.bool.is_tv resolves to for the application context's resources, not for
 * the calling context.
 */
fun Context.isTv(): Boolean =
    applicationContext.resources.getBoolean(R.bool.is_tv)

fun Context.isTablet(): Boolean =
    applicationContext.resources.getBoolean(R.bool.is_tablet)

/**
 * Reordering entries shifts every index a reader uses, so readers must change with the array.
 */
val toolbarStyleable = intArrayOf(
    android.R.attr.background,
    android.R.attr.minHeight,
    R.attr.contentInsetEnd,
    R.attr.contentInsetStart,
    R.attr.logo,
    R.attr.menu
)

val toolbarWithBackStyleable = intArrayOf(
    android.R.attr.background,
    android.R.attr.minHeight,
    R.attr.backButtonSrc,
    R.attr.contentInsetEnd,
    R.attr.contentInsetStart,
    R.attr.menu,
    R.attr.titleTextAppearance
)

val iconTextStyleable = intArrayOf(
    android.R.attr.gravity,
    android.R.attr.text,
    R.attr.iconSrc,
    R.attr.subText
)

val shadowStyleable = intArrayOf(
    R.attr.shadowColor,
    R.attr.shadowDx,
    R.attr.shadowDy,
    R.attr.shadowRadius,
    R.attr.textFontWeight
)

/**
 * It is shadowStyleable with text first and without nothing else changed, so every shadow index
 * here is one higher than in shadowStyleable.
 */
val textShadowStyleable = intArrayOf(
    android.R.attr.text,
    R.attr.shadowColor,
    R.attr.shadowDx,
    R.attr.shadowDy,
    R.attr.shadowRadius,
    R.attr.textFontWeight
)

val revealStyleable = intArrayOf(
    R.attr.revealInterval,
    R.attr.revealStartDelay
)

val bottomNavStyleable = intArrayOf(
    R.attr.bottomNavBackground,
    R.attr.bottomNavHeight,
    R.attr.bottomNavItemBackground,
    R.attr.bottomNavItemIconTint,
    R.attr.bottomNavItemTextColor,
    R.attr.bottomNavMarginBottom,
    R.attr.bottomNavMenu,
    R.attr.indicatorColor,
    R.attr.indicatorHeight,
    R.attr.mainContainerBottomMargin,
    R.attr.showBottomNavIndicator
)

val targetBottomNavStyleable = intArrayOf(
    R.attr.targetBottomNavigationView
)

val flingStyleable = intArrayOf(
    R.attr.flingSpeed
)

/**
 * The same helpers for callers that name the holder: DeviceHelper.isTablet(context) and the like.
 */
object DeviceHelper {
    fun isLandscape(context: Context): Boolean = context.isLandscape()

    fun isTv(context: Context): Boolean = context.isTv()

    fun isTablet(context: Context): Boolean = context.isTablet()

    // Each getter returns the same top-level array instance, so writing an element changes it for
    // every user of both names.
    val revealStyleable: IntArray get() = app.device2.revealStyleable

    val shadowStyleable: IntArray get() = app.device2.shadowStyleable

    val textShadowStyleable: IntArray get() = app.device2.textShadowStyleable

    val bottomNavStyleable: IntArray get() = app.device2.bottomNavStyleable

    val targetBottomNavStyleable: IntArray get() = app.device2.targetBottomNavStyleable
}
