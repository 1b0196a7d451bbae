/*
 * A ViewPager for D-pad navigation, where each page shows a grid that the CarouselPagerAdapter
 * exposes, laid out columnPerPage tiles per row. dispatchKeyEvent reads the selected tile of that
 * grid and decides for each key what happens. It can hand the event to keyEventListener when focus
 * would leave the grid at its top or bottom, move to the neighbouring page at a column edge, or
 * fall through to default handling. currentScrollY shifts the pager vertically, and
 * PageScrollListener applies it again while pages scroll, so the offset survives a page change.
 */
package au.com.velsarex.widgets.carousel.widgets.tv

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.viewpager.widget.ViewPager
import carousel.library.ui.widget.support.StyleableAttrs
import carousel.library.ui.widget.support.view.pager.CarouselPagerAdapter
import carousel.library.ui.widget.support.view.pager.DefaultPagerConfig

class DoubleDoubleViewPager @JvmOverloads constructor(ctx: Context, attrs: AttributeSet?) :
    ViewPager(ctx, attrs) {

    private val pageListener = PageScrollListener()
    /**
     * Null when no adapter is set or it is not a CarouselPagerAdapter.
     */
    private val viewPagerAdapter
        get() = adapter as? CarouselPagerAdapter

    var columnPerPage: Int = 0
    var scrollEnabled: Boolean = false
    /**
     * When true, DPAD_DOWN on the last row is swallowed instead of passed to keyEventListener.
     */
    var lastSectionOnParent: Boolean = false
    var keyEventListener: (KeyEvent) -> Unit = {}

    /**
     * Also writes scrollY; the stored value is what PageScrollListener reapplies.
     */
    var currentScrollY: Int = 0
        set(value) {
            scrollY = value
            field = value
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.DoubleDoubleViewPager
        ).apply {
            // Defaults are 6 columns and scrolling off.
            columnPerPage = getInt(0, 6)
            scrollEnabled = getBoolean(1, false)
        }.recycle()

        addOnPageChangeListener(pageListener)
        setPageTransformer(true, DefaultPagerConfig)
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        if (keyEvent == null) return super.dispatchKeyEvent(keyEvent)

        // Key-up events of the arrows and back are consumed here, so only other actions reach the
        // navigation below.
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            ) {
                return true
            } else if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }

        val currentPageViewListener = viewPagerAdapter?.currentVerticalGridView
        // Falls back to 0 when there is no grid or it reports nothing selected.
        val currentPosition = currentPageViewListener?.selectedPosition ?: 0
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                keyEventListener(keyEvent)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (viewPagerAdapter == null) {
                    throw NullPointerException()
                }
                // The last row: the second row, or a first-row tile with no tile below it.
                val itemCount = currentPageViewListener?.adapter?.itemCount ?: 0
                // With columnPerPage 6 and 10 items, position 3 is not last (3 + 7 = 10, tile 9 is
                // below), position 4 is (11 > 10), and any position from 6 on is in the second
                // row.
                val atLastRow = currentPosition >= columnPerPage || itemCount <= columnPerPage ||
                    currentPosition + columnPerPage + 1 > itemCount
                if (!lastSectionOnParent && atLastRow) {
                    keyEventListener(keyEvent)
                    return true
                }
                if (lastSectionOnParent && atLastRow) {
                    return true
                }
                if (scrollEnabled) {
                    // Scrolls down by a quarter of the height, then falls through to default
                    // handling.
                    currentScrollY = (height * 0.25).toInt()
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                when {
                    // From the second row on, up resets the scroll and moves normally; from the
                    // first row it leaves the grid through keyEventListener.
                    currentPosition >= columnPerPage -> {
                        if (scrollEnabled) {
                            currentScrollY = 0
                        }
                    }
                    currentPosition < columnPerPage -> {
                        keyEventListener(keyEvent)
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (viewPagerAdapter == null) {
                    throw NullPointerException()
                }
                // only move to the next page if the selected position is at the last column, aka columnPerPage - 1
                if (currentItem < (adapter?.count ?: 0) - 1 && (currentPosition + 1) % columnPerPage == 0) {
                    if (viewPagerAdapter == null) {
                        throw NullPointerException()
                    }
                    setCurrentItem(currentItem + 1, true)
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (currentItem > 0 && (currentPosition % columnPerPage) == 0) {
                    // Selects the last column of the same row, e.g. position 6 gives 6 * (1 + 1) -
                    // 1 = 11 and position 0 gives 5, through applyToGridView before the page
                    // changes.
                    val targetPosition = columnPerPage * (currentPosition / columnPerPage + 1) - 1
                    viewPagerAdapter?.applyToGridView { it.setSelectedPosition(targetPosition) }
                    this.setCurrentItem(currentItem - 1, true)
                    return true
                }
            }
        }
        // Other keys, and moves that stay inside the page, use the default ViewPager handling.
        return super.dispatchKeyEvent(keyEvent)
    }

    inner class PageScrollListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Runs on every scroll frame, so scrollY stays at currentScrollY while the page
            // slides.
            if (scrollEnabled) {
                scrollY = currentScrollY
            }
        }
    }
}
