/*
 * Extension helpers that edit a ConstraintLayout's constraints by cloning them into a
 * ConstraintSet, running the caller's changes on it and applying it back, optionally animated by a
 * transition.
 */
package app.playback3

import android.transition.Transition
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.animateConstraintChanges(
    changes: ConstraintSet.() -> Unit,
    animate: Boolean = true,
    transition: Transition? = null
) {
    if (animate) {
        // Must run before applyTo so the layout's state before the change is captured for the
        // animation.
        TransitionManager.beginDelayedTransition(this, transition)
    }
    val set = ConstraintSet()
    set.clone(this)
    set.changes()
    set.applyTo(this)
}

/**
 * Applies changes to a clone of the current constraints at once, with no transition.
 */
fun ConstraintLayout.updateConstraints(changes: ConstraintSet.() -> Unit) {
    animateConstraintChanges(changes, animate = false)
}
