/*
 * Aligns an element to the parent's start and stretches it to span anchorRef's vertical extent.
 */
package app.galdelix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HeadlineTopConstraintBlock(
    private val anchorRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)

        scope.top.linkTo(anchorRef.top)
        scope.bottom.linkTo(anchorRef.bottom)

        // fillToConstraints sets the height to the distance between the top and bottom links, so
        // it equals anchorRef's height.
        scope.height = Dimension.fillToConstraints
    }
}
