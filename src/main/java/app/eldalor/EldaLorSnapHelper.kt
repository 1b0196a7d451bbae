/*
 * Snaps a single-row LinearLayoutManager list so the item at the chosen gravity edge lines up with
 * the padded edge of the RecyclerView. attachToRecyclerView checks the layout manager, records RTL
 * and stores the view before SnapHelper installs its fling and scroll handling. On a fling,
 * findTargetSnapPosition picks an adapter position and createScroller supplies a
 * GravitySmoothScroller, which calls back into calculateDistanceToFinalSnap once the target is
 * laid out. When scrolling goes idle, SnapHelper asks findSnapView for a view and uses
 * calculateDistanceToFinalSnap to settle it. The cached OrientationHelpers, isRtl and hasSnapView
 * are shared by all of these calls.
 */
package app.eldalor

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import java.util.Locale
import kotlin.math.abs

/**
 * Use EldaLor with a vertical or horizontal LinearLayoutManager with only one row.
 * This view will snap to next view item with a smooth scroll.
 *
 * @property maxScrollSpeed used in [GravitySmoothScroller]
 */
class EldaLorSnapHelper(
    private val gravity: Int = START,
    private val snapToLastItem: Boolean = false,
    val maxScrollSpeed: Int = MAX_SCROLL_SPEED,
    private val snapOffsetEnabled: Boolean = false
) : SnapHelper() {

    /**
     * Created on first use by getVerticalHelper and getHorizontalHelper, then reused for every
     * later call.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Swaps start and end distances in distanceToStart and distanceToEnd, and changes the
     * visible-fraction formulas in the find*SnapView methods.
     */
    private var isRtl = false
    /**
     * Set by each findSnapView call, and cleared by ScrollStateListener when a fling starts
     * settling.
     */
    internal var hasSnapView = false
    private val scrollListener = ScrollStateListener(this)

    init {
        // Gravity.START and END are relative values, so Gravity.LEFT, RIGHT or CENTER fail here
        // with IllegalArgumentException.
        require(gravity in listOf(START, END, BOTTOM, TOP)) { "Invalid gravity value. Use START | END | BOTTOM | TOP constants" }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            // A GridLayoutManager is a LinearLayoutManager subclass, so it has to be rejected
            // explicitly; the single-row rule depends on this.
            if (recyclerView.layoutManager !is LinearLayoutManager || recyclerView.layoutManager is GridLayoutManager) {
                throw IllegalStateException("EldaLorSnapHelper needs a RecyclerView  with a LinearLayoutManager")
            }
            // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
            // existing one is cleared first.
            recyclerView.onFlingListener = null

            // RTL is read from the default Locale only for horizontal gravities; for TOP and
            // BOTTOM isRtl keeps its prior value.
            if (gravity == START || gravity == END) {
                isRtl =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            }
        }
        // Must be assigned before super runs, because super may snap the current view right away,
        // and createScroller dereferences this field.
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Returns {dx, dy} for the scroll that aligns the target. For example, with gravity START,
        // a decorated start of 120 and startAfterPadding of 16, dx is 104, and dy is 0 when the
        // list can't scroll vertically.
        return intArrayOf(
            if (layoutManager.canScrollHorizontally()) {
                if (gravity == START) {
                    distanceToStart(
                        targetView,
                        getHorizontalHelper(layoutManager)
                    )
                } else {
                    distanceToEnd(
                        targetView,
                        getHorizontalHelper(layoutManager)
                    )
                }
            } else {
                0
            },
            if (layoutManager.canScrollVertically()) {
                if (gravity == TOP) {
                    distanceToStart(
                        targetView,
                        getVerticalHelper(layoutManager)
                    )
                } else {
                    distanceToEnd(
                        targetView,
                        getVerticalHelper(layoutManager)
                    )
                }
            } else {
                0
            }
        )
    }

    var recyclerView: RecyclerView? = null

    /**
     * Picks a snap view by gravity: TOP and START align to the leading edge, BOTTOM and END to the
     * trailing edge. A null result means no snap.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val snapView = when {
            layoutManager is LinearLayoutManager -> when (gravity) {
                TOP -> findStartSnapView(layoutManager, getVerticalHelper(layoutManager))
                BOTTOM -> findEdgeSnapView(layoutManager, getVerticalHelper(layoutManager))
                START -> findStartSnapView(layoutManager, getHorizontalHelper(layoutManager))
                END -> findEdgeSnapView(layoutManager, getHorizontalHelper(layoutManager))
                else -> null
            }
            else -> null
        }
        hasSnapView = snapView != null
        return snapView
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        // Takes the attached child whose decorated start is smallest as the current item.
        val currentView: View? = when {
            layoutManager.canScrollVertically() -> findViewNearestStart(
                layoutManager,
                getVerticalHelper(layoutManager)
            )
            layoutManager.canScrollHorizontally() -> findViewNearestStart(
                layoutManager,
                getHorizontalHelper(layoutManager)
            )
            else -> null
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION
        }

        val currentPosition = layoutManager.getPosition(currentView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        // A positive velocity along the scroll axis counts as forward.
        val forwardDirection = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }

        // Velocity divided by item size, as integer division: 6000 px/s over a 200 px item gives
        // 30.
        val fromLastAdapterPositionToSnapView = if (layoutManager.canScrollHorizontally()) {
            velocityX / currentView.width
        } else {
            velocityY / currentView.height
        }

        // LinearLayoutManager's vector toward the last item points negative when the layout is
        // reversed, which is how reversal is detected here.
        val vectorForEnd = if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            layoutManager.computeScrollVectorForPosition(itemCount - 1)
        } else null

        val reverseLayout = vectorForEnd != null &&
                (vectorForEnd.x < 0f || vectorForEnd.y < 0f)

        // Each full 10 of that ratio skips one more item, so 30 gives 3 extra; with snap offset
        // disabled a fling moves one item at most.
        val snapToNextPeriods = if (snapOffsetEnabled) {
            abs(fromLastAdapterPositionToSnapView / 10)
        } else {
            0
        }

        // Worked case, not reversed: current 5, forward and 3 extra gives 9; backward gives 5 - 3
        // = 2. Reversed layouts mirror the signs.
        return if (reverseLayout) {
            if (forwardDirection) {
                currentPosition - 1 - snapToNextPeriods
            } else {
                currentPosition + snapToNextPeriods
            }
        } else {
            if (forwardDirection) {
                currentPosition + 1 + snapToNextPeriods
            } else {
                currentPosition - snapToNextPeriods
            }
        }
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Needs recyclerView to be set by attachToRecyclerView first, or the !! throws.
        return GravitySmoothScroller(this, recyclerView!!.context)
    }

    private fun distanceToStart(
        targetView: View,
        helper: OrientationHelper,
        forRtl: Boolean = false
    ): Int {
        // In RTL each distance is delegated to the opposite edge; forRtl is true on that delegated
        // call, so it computes directly and the recursion stops after one hop.
        return if (isRtl && !forRtl) {
            distanceToEnd(targetView, helper, true)
        } else {
            helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
    }

    private fun distanceToEnd(
        targetView: View,
        helper: OrientationHelper,
        forRtl: Boolean = false
    ): Int {
        return if (isRtl && !forRtl) {
            distanceToStart(targetView, helper, true)
        } else {
            helper.getDecoratedEnd(targetView) - helper.endAfterPadding
        }
    }

    /**
     * Aligns to the leading edge. It returns the first visible item when more than half of it
     * shows, otherwise the next one. At the end of the list it returns null, or the anchor when
     * snapToLastItem is set.
     */
    private fun findStartSnapView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val reverseLayout = layoutManager.reverseLayout

            val anchorPos = if (reverseLayout) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                layoutManager.findFirstVisibleItemPosition()
            }

            // spanCount for a GridLayoutManager, otherwise the step to the neighbouring item is 1.
            val itemNumber = if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else 1
            if (anchorPos == RecyclerView.NO_POSITION) {
                return null
            }

            val anchorView = layoutManager.findViewByPosition(anchorPos)

            // Fraction of the anchor still on screen, measured from the leading edge. An end at
            // 150 on a 200 px item gives 0.75, so it snaps to the anchor; 80 gives 0.4, so it
            // moves to the next item.
            val percentageVisible = if (!isRtl) {
                helper.getDecoratedEnd(anchorView!!).toFloat()
            } else {
                (helper.totalSpace - helper.getDecoratedStart(anchorView!!)).toFloat()
            }.div(helper.getDecoratedMeasurement(anchorView!!))

            // True when the final item (position 0 if reversed) is fully visible, meaning the list
            // can't advance further.
            val isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() ==
                    if (reverseLayout) 0 else layoutManager.itemCount - 1

            return if (percentageVisible > 0.5f && !isLastItem || snapToLastItem && isLastItem) {
                anchorView
            } else if (isLastItem) {
                null
            } else {
                if (reverseLayout) {
                    layoutManager.findViewByPosition(anchorPos - itemNumber)
                } else {
                    layoutManager.findViewByPosition(anchorPos + itemNumber)
                }
            }
        }
        return null
    }

    /**
     * Ignores RTL and reverse layout and compares raw decorated starts; on a tie the earlier child
     * wins because the comparison is strict.
     */
    private fun findViewNearestStart(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestStart = Integer.MAX_VALUE
        var startView: View? = null

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val distance = helper.getDecoratedStart(child)

            if (distance < closestStart) {
                closestStart = distance
                startView = child
            }
        }
        return startView
    }

    /**
     * Mirror of findStartSnapView for the trailing edge. The anchor is the last visible item, the
     * fallback steps back by one, and "last item" means the first item (or the final one if
     * reversed) is fully visible.
     */
    private fun findEdgeSnapView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val reverseLayout = layoutManager.reverseLayout

            val anchorPos = if (reverseLayout) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                layoutManager.findLastVisibleItemPosition()
            }

            val itemNumber = if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else 1
            if (anchorPos == RecyclerView.NO_POSITION) {
                return null
            }

            val anchorView = layoutManager.findViewByPosition(anchorPos)

            // Visible fraction from the trailing edge: with totalSpace 1000 and a start at 850 on
            // a 200 px item, 150 / 200 is 0.75.
            val percentageVisible = if (!isRtl) {
                (helper.totalSpace - helper.getDecoratedStart(anchorView!!)).toFloat()
            } else {
                helper.getDecoratedEnd(anchorView!!).toFloat()
            }.div(helper.getDecoratedMeasurement(anchorView!!))

            val isLastItem = layoutManager.findFirstCompletelyVisibleItemPosition() ==
                    if (reverseLayout) layoutManager.itemCount - 1 else 0

            return if (percentageVisible > 0.5f && !isLastItem || snapToLastItem && isLastItem) {
                anchorView
            } else if (isLastItem) {
                null
            } else {
                if (reverseLayout) {
                    layoutManager.findViewByPosition(anchorPos + itemNumber)
                } else {
                    layoutManager.findViewByPosition(anchorPos - itemNumber)
                }
            }
        }
        return null
    }

    /**
     * The helper is bound to the layout manager of the first call and is not rebuilt if a
     * different one is passed later.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager)
        .also { verticalHelper = it }
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager)
        .also { horizontalHelper = it }
    }

    interface SnapCallback {
        fun onSnapped()
    }


    companion object {
        const val START = Gravity.START
        const val END = Gravity.END
        const val BOTTOM = Gravity.BOTTOM
        const val TOP = Gravity.TOP
        private const val MAX_SCROLL_SPEED = 100
    }
}
