/*
 * Places an element below firstRef and after secondRef's end, with its bottom tied to the parent's
 * bottom.
 */
package app.galdelix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleRelativeConstraintBlock(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(firstRef.bottom)
        scope.start.linkTo(secondRef.end)
        // Together with the top link, this centers the element between firstRef's bottom and the
        // parent's bottom.
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
