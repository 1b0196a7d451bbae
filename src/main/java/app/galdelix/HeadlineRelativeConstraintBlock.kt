/*
 * Places an element just after firstRef, in the vertical band from the parent's top down to
 * secondRef's top.
 */
package app.galdelix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeadlineRelativeConstraintBlock(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(firstRef.end)

        scope.top.linkTo(scope.parent.top)
        // With both top and bottom linked, the element is centered vertically within that band.
        scope.bottom.linkTo(secondRef.top)
    }
}
