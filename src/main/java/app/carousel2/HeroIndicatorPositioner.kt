package app.carousel2

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.recycler.RecyclerUtils
import app.carousel.HeroCarouselSection
import app.carousel3.ChangeListener
import app.eldalor.DisplayUtils
import app.eldalor.EldaLorSnapHelper
import app.layout.LayoutUtils
import app.ui.binding.StickyHeroBinding

/**
 * Moves and recolours the tile indicator to match the tile that the carousel has snapped to.
 *
 * The indicator spans from the top of the hero's provider logo, headline or title down to the
 * bottom of its info block or title, and is hidden when either end cannot be found.
 *
 * The snapped view holder is looked up through [snapHelper], falling back to the view holder at
 * the selected adapter position.
 */
class HeroIndicatorPositioner(
    private val items: List<HeroCarouselSection.Tile>,
    private val snapHelper: EldaLorSnapHelper,
    private val binding: StickyHeroBinding,
) : ChangeListener {

  override fun onTileSelected(previousIndex: Int, currentIndex: Int) {
    // Guards only the current index; a previous index outside the list just yields a null previous
    // tile.
    if (currentIndex !in items.indices) return
    val currentTile = items[currentIndex]
    val previousTile = items.getOrNull(previousIndex)
    DisplayUtils.lazyInstance
    val tileList = binding.recyclerView
    // Prefers the holder the snap helper reports, then the one at the selected position; with
    // neither, or with a holder that is not a GaldeLixViewHolder, nothing changes, including the
    // colour.
    val currentViewHolder =
        (RecyclerUtils.findSnapViewHolder(snapHelper, tileList)
            ?: tileList.findViewHolderForAdapterPosition(currentIndex)
            ?: return) as? GaldeLixViewHolder
            ?: return
    val containerView = binding.root
    val indicatorView = binding.tileIndicator
    val heroView = currentViewHolder.binding.heroView

    val currentColor = DisplayUtils.Helpers.parseColorOrDefault(currentTile.mainColor)
    // With no previous tile the animation runs from the current colour to itself, so the colour
    // stays steady.
    val colourFrom =
        previousTile
            ?.let { DisplayUtils.Helpers.parseColorOrDefault(it.mainColor) }
            ?: currentColor
    ValueAnimator.ofArgb(colourFrom, currentColor)
        .apply {
          duration = 500L
          addUpdateListener(IndicatorColorUpdater(indicatorView))
        }
        .start()

    // Priority order: provider logo, then headline text, then title text.
    val indicatorTopValue: Int? =
        when {
          heroView.binding.linearProviderLogo.isVisible -> heroView.binding.linearProviderLogo.top
          heroView.binding.headline.isVisible ->
              LayoutUtils.getTextTop(heroView.binding.headline)
          heroView.binding.titleTextView.isVisible ->
              LayoutUtils.getTextTop(heroView.binding.titleTextView)
          else -> null
        }
    // Visible info text or quality badge both end the indicator at the info container's bottom,
    // not at either view's own bottom.
    val indicatorBottomValue: Int? =
        when {
          heroView.binding.infoTextView.isVisible -> heroView.binding.infolineView
          heroView.binding.itemQualityBadge.isVisible -> heroView.binding.infolineView
          heroView.binding.titleTextView.isVisible -> heroView.binding.titleTextView
          else -> null
        }?.bottom

    // Hiding here means the next selection with both ends found takes the non-animated branch
    // below.
    if (indicatorTopValue == null || indicatorBottomValue == null) {
      indicatorView.visibility = View.GONE
      return
    }
    val indicatorTop = indicatorTopValue
    val indicatorBottom = indicatorBottomValue
    val indicatorStart = indicatorTop
    // Converts a bottom edge into a bottom margin, e.g. container height 600 and bottom 450 give a
    // margin of 150.
    val indicatorEnd = containerView.height - indicatorBottom

    // A visible indicator slides to its new position. A hidden one is shown and placed at once,
    // with nothing to animate from.
    when (indicatorView.visibility != View.GONE) {
      true -> {
        // Starts from margin 0 when the layout params carry no margins.
        val fromLayoutParams =
            intArrayOf(
                (indicatorView.layoutParams as? android.view.ViewGroup.MarginLayoutParams)
                    ?.topMargin ?: 0,
                indicatorStart,
            )
        ValueAnimator.ofInt(*fromLayoutParams)
            .apply {
              duration = 500L
              addUpdateListener(IndicatorMarginUpdater(indicatorView, indicatorEnd))
            }
            .start()
      }
      else -> {
        indicatorView.isVisible = true
        // Throws ClassCastException if the indicator is not inside a ConstraintLayout.
        indicatorView.layoutParams =
            (indicatorView.layoutParams as ConstraintLayout.LayoutParams).apply {
              setMargins(0, indicatorStart, 0, indicatorEnd)
            }
      }
    }
  }
}
