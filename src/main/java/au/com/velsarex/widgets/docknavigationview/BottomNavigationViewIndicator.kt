/*
 * View that paints a bar under the label of the selected item in a BottomNavigationView found by
 * targetId. When it is attached, it finds that navigation view in its parent and waits for one
 * layout of the navigation view and then one of itself. It then places the bar at the checked item
 * without animation. moveToItem finds the item's label by walking a chain of predicates and
 * mappers over the navigation view's children. It then either sets indicatorRect directly or
 * animates from the current rect with a ValueAnimator whose listener gets the start and end rects.
 * onDraw paints indicatorRect with a Paint whose colour follows indicatorColor.
 */
package au.com.velsarex.widgets.docknavigationview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.dock.BottomItemViewMapper
import app.dock.DockItemViewMapper
import app.dock.IndicatorAnimatorListener
import app.dock.IsBottomItemPredicate
import app.dock.IsDockItemPredicate
import app.dock.IsTextViewPredicate
import app.dock.IsViewGroupPredicate
import app.dock.ViewGroupToViewMapper
import app.device2.DeviceHelper
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as b_2
import kotlin.math.roundToInt
import androidx.core.view.children
import androidx.core.view.iterator

class BottomNavigationViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0

        // Linear interpolation between start and end, rounded to whole pixels.
        @JvmStatic
        fun lerp(v: Float, start: Int, end: Int): Int {
            // For example, v = 0.25, start = 0 and end = 100 gives 25.
            return (v * end + (1f - v) * start).roundToInt()
        }
    }

    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * -1 means unset, and onAttachedToWindow rejects it. The value comes from the styled attribute
     * or is assigned later by the owner.
     */
    var targetId: Int = -1

    /**
     * Thickness in pixels, measured up from this view's bottom edge.
     */
    var indicatorHeight: Int = 0

    /**
     * The setter keeps the paint colour in step with this value.
     */
    var indicatorColor: Int = 0
        set(value) {
            field = value
            paint.color = value
        }

    /**
     * Drawn on every onDraw. moveToItem assigns a new Rect to it when not animating.
     */
    var indicatorRect = Rect()
    private val paint = Paint()
    /**
     * Kept so that a new move can cancel a running animation.
     */
    private var animator: ValueAnimator? = null

    init {
        paint.color = indicatorColor

        with(
            context.obtainStyledAttributes(
                attrs,
                DeviceHelper.targetBottomNavStyleable,
                0,
                0
            )
        ) {
            // If index 0 of the styleable array is unset, the -1 default leaves targetId unset.
            targetId = getResourceId(0, -1)
            recycle()
        }

        isClickable = false
        isFocusable = false
    }

    fun moveToItem(target: MenuItem, animate: Boolean) {
        // The label must have this visibility to match. Animated moves look for an INVISIBLE
        // label, other moves for a VISIBLE one.
        val bottomNavVisibility = if (animate) {
            INVISIBLE
        } else {
            VISIBLE
        }
        // If no label matches, this stays an empty (0,0,0,0) rect. A direct move then sets an
        // empty bar, and an animated move gets an empty end rect.
        val rect = Rect()
        // Look for the item's label among the navigation view's descendants.
        bottomNavigationView.children
            .filter(IsBottomItemPredicate)
            .flatMap(BottomItemViewMapper)
            .filter(IsDockItemPredicate)
            .flatMap(DockItemViewMapper)
            .filter(IsViewGroupPredicate)
            .flatMap(ViewGroupToViewMapper)
            .filter(IsTextViewPredicate)
            .firstOrNull {
                (it as TextView).visibility == bottomNavVisibility && it.text == target.title
            }?.apply {
                // The label's bounds start in its own coordinates and are shifted into the
                // navigation view's coordinates.
                getDrawingRect(rect)
                bottomNavigationView.offsetDescendantRectToMyCoords(
                    this,
                    rect
                )
                // Only the horizontal extent comes from the label; the vertical span is always the
                // bottom indicatorHeight rows of this view. For example, height 56 and
                // indicatorHeight 4 give top 52 and bottom 56.
                rect.set(
                    rect.left,
                    this@BottomNavigationViewIndicator.height - indicatorHeight,
                    rect.right,
                    this@BottomNavigationViewIndicator.height
                )
            }
        if (!animate) {
            indicatorRect = rect
            return
        }
        // A copy, so the start stays fixed even if indicatorRect is reassigned while the animation
        // runs.
        val startRect = Rect(indicatorRect)
        // Stops any earlier move so that two animators never drive the bar at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            0f,
            1f
        )
            .apply {
                interpolator = b_2()
                // Uses the platform's medium animation duration.
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                addUpdateListener(
                    IndicatorAnimatorListener(
                        this@BottomNavigationViewIndicator,
                        startRect,
                        rect
                    )
                )
                start()
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws IllegalArgumentException when targetId was never set. The parent must also
        // contain a view with that id that is a BottomNavigationView, or the cast below throws.
        require(targetId != -1) {
            "invalid target $targetId " +
                    "did you set the " +
                    "app:targetBottomNavigationView attribute?"
        }
        (parent as View).findViewById<View>(targetId)
            .apply { bottomNavigationView = this as BottomNavigationView }
            .apply {
                // This one-shot listener removes itself on first call. It then registers a second
                // one-shot listener on this indicator, so the first placement happens only after
                // both views have been laid out and label positions and this view's height are
                // known.
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        this@BottomNavigationViewIndicator.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                // Uses the first checked menu item; if none is checked, the bar is
                                // not placed.
                                bottomNavigationView.menu.iterator()
                                    .asSequence()
                                    .firstOrNull { it.isChecked }
                                    ?.let {
                                        moveToItem(
                                            target = it,
                                            animate = false
                                        )
                                    }
                            }
                        })
                    }
                })
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty indicatorRect draws nothing.
        canvas.drawRect(
            indicatorRect,
            paint
        )
    }
}
