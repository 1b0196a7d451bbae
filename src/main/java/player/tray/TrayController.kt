/*
 * Creates a swipe-dismiss listener and a drag listener for the tray root on first access, both
 * sharing onDismiss. parentView is read once at construction and is null if the root has no View
 * parent then.
 */
package player.tray

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View

internal class TrayController(
    trayRootConstraint: ConstraintLayout,
    onDismiss: () -> Unit
) {
    val trayAnimator: SwipeDismissTouchListener by lazy {
        SwipeDismissTouchListener(trayRootConstraint, this, onDismiss)
    }

    val dragListener: TrayDragListener by lazy {
        TrayDragListener(trayRootConstraint, onDismiss)
    }

    val parentView: View? = trayRootConstraint.parent as? View
}
