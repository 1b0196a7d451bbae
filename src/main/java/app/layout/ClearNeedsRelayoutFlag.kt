package app.layout

import androidx.compose.ui.node.LayoutNode

/**
 * Calls `X(false)` on a [LayoutNode] for which `J()` returns true.
 */
object ClearNeedsRelayoutFlag : Function1<LayoutNode, Unit> {

    /**
     * Same check and call as ClearNeedsRemeasureFlag; nodes failing J() stay unchanged.
     */
    override fun invoke(layoutNode: LayoutNode) {
        if (layoutNode.J()) {
            layoutNode.X(false)
        }
    }
}
