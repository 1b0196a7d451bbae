/*
 * Pins all four edges of a constrained element to its parent, centering it both ways.
 */
package app.galdelix

import androidx.constraintlayout.compose.ConstrainScope

val CenterConstraintBlock: (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top)
    it.bottom.linkTo(it.parent.bottom)

    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
}
