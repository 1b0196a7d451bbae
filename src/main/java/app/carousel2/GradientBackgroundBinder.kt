/*
 * Reacts to carousel tile selection by building gradient drawables from the selected tile's
 * gradient colour and applying them to the start, bottom and footer views. The start gradient is
 * shown only on tablets and TVs. The bottom pair is set at once when the colour is unchanged, or
 * from the update listener of a 500 ms ARGB animator when it differs.
 */
package app.carousel2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.isVisible
import app.carousel.HeroCarouselSection
import app.carousel3.ChangeListener
import androidx.core.graphics.ColorUtils
import app.device2.DeviceHelper
import app.eldalor.DisplayUtils
import app.ui.binding.StickyHeroBinding
import app.ui.content.PageType

/**
 * Applies gradients in the selected tile's colour to the start, bottom and bottom inset views.
 *
 * The start gradient is only shown on tablets and TVs. When the tile colour changes, the bottom
 * gradients are set from a [ValueAnimator] update listener.
 *
 * [binding] is the fully-inflated outer [StickyHeroBinding].
 */
class GradientBackgroundBinder(
    private val section: HeroCarouselSection,
    private val sectionIndex: Int,
    private val binding: StickyHeroBinding,
) : ChangeListener {

  override fun onTileSelected(previousIndex: Int, currentIndex: Int) {
    // An out-of-range current index leaves every view untouched. A previous index out of range,
    // for example -1, gives a null previous tile.
    if (currentIndex !in section.items.indices) return
    val previousTile = section.items.getOrNull(previousIndex)
    val currentTile = section.items[currentIndex]
    val shadeView = binding.startGradient
    val headerView = binding.bottomGradient
    val footerView = binding.footerView
    DisplayUtils.lazyInstance
    val currentTileColor =
        DisplayUtils.Helpers.parseColorOrDefault(currentTile.gradientColor)
    // With no previous tile, the previous colour equals the current one, so the final branch
    // assigns the drawables without an animator.
    val previousTileColor =
        previousTile?.let { DisplayUtils.Helpers.parseColorOrDefault(it.gradientColor) }
            ?: currentTileColor

    // A horizontal fade from the tile colour on the left to transparent on the right, used only
    // for the start view.
    val rightLeftShader =
        GradientFactory.createGradient(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(currentTileColor, Color.TRANSPARENT),
        )
    val bottomTopShader =
        GradientFactory.createGradient(
            GradientDrawable.Orientation.BOTTOM_TOP,
            when {
              DeviceHelper.isTablet(shadeView.context) ->
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
              DeviceHelper.isTv(shadeView.context) ->
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
              else -> {
                // On phones, only the first section of a DETAIL_WITH_NAV_MENU page gets the plain
                // two-stop fade.
                if (section.parentPageType == PageType.DETAIL_WITH_NAV_MENU &&
                    sectionIndex == 0) {
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
                } else {
                  // GradientDrawable spaces the five stops evenly, so from the bottom: the tile
                  // colour at 0, fully opaque at 0.25, alpha 127 (about half) at 0.5, and
                  // transparent from 0.75 to the top. The first stop keeps the tile colour's own
                  // alpha.
                  intArrayOf(
                      currentTileColor,
                      ColorUtils.setAlphaComponent(currentTileColor, 255),
                      ColorUtils.setAlphaComponent(currentTileColor, 127),
                      Color.TRANSPARENT,
                      Color.TRANSPARENT,
                  )
                }
              }
            },
        )
    // Same stop choice as the bottom gradient, but running from the top edge down, for the footer
    // view.
    val bottomTopShaderReversed =
        GradientFactory.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            when {
              DeviceHelper.isTablet(shadeView.context) ->
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
              DeviceHelper.isTv(shadeView.context) ->
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
              else -> {
                if (section.parentPageType == PageType.DETAIL_WITH_NAV_MENU &&
                    sectionIndex == 0) {
                  intArrayOf(currentTileColor, Color.TRANSPARENT)
                } else {
                  intArrayOf(
                      currentTileColor,
                      ColorUtils.setAlphaComponent(currentTileColor, 255),
                      ColorUtils.setAlphaComponent(currentTileColor, 127),
                      Color.TRANSPARENT,
                      Color.TRANSPARENT,
                  )
                }
              }
            },
        )

    // Tablet is tested before TV, and both branches give the same result.
    when {
      DeviceHelper.isTablet(shadeView.context) -> {
        shadeView.isVisible = true
        shadeView.background = rightLeftShader
      }
      DeviceHelper.isTv(shadeView.context) -> {
        shadeView.isVisible = true
        shadeView.background = rightLeftShader
      }
      else -> shadeView.isVisible = false
    }

    // Colours are compared as packed ARGB ints, so a difference in alpha alone also counts as a
    // change.
    if (previousTileColor != currentTileColor) {
      ValueAnimator.ofArgb(previousTileColor, currentTileColor)
          .apply {
            duration = 500L
            addUpdateListener(
                GradientTransitionUpdater(
                    bottomGradientView = headerView,
                    bottomGradient = bottomTopShader,
                    bottomInsetView = footerView,
                    bottomInsetGradient = bottomTopShaderReversed,
                )
            )
          }
          .start()
    } else {
      headerView.background = bottomTopShader
      // footerView may be null, in which case only the bottom gradient view is updated.
      footerView?.background = bottomTopShaderReversed
    }
  }
}
