/*
 * Filters the children added to a layout. Each of the four addView overloads hands the child to
 * addChildView only when it is a CenteredTabChild and silently drops any other view.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import centeredtab.CenteredTabChild
import centeredtab.CenteredTabListeners

/**
 * Layout that only takes [CenteredTabChild] views as children; other views are ignored.
 */
open class ChildOnlyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CenteredTabListeners(
    context, attrs
) {

    /**
     * These overloads are final, so subclasses cannot skip the type check.
     */
    final override fun addView(child: View?) {
        if (child is CenteredTabChild) {
            this.addChildView(child)
        }
    }

    /**
     * The requested index is not used, so placement is left to addChildView.
     */
    final override fun addView(child: View?, index: Int) {
        if (child is CenteredTabChild) {
            this.addChildView(child)
        }
    }

    /**
     * The layout params are likewise not passed on.
     */
    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child is CenteredTabChild) {
            this.addChildView(child)
        }
    }

    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is CenteredTabChild) {
            this.addChildView(child)
        }
    }
}
