/*
 * A DrawableTarget that also exposes a View of type T.
 */
package ui.target

import android.view.View

interface ViewDrawableTarget<T : View> : DrawableTarget {
    val view: T
}
