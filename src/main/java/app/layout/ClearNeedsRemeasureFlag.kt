package app.layout

import androidx.compose.ui.node.LayoutNode

/**
 * Calls `X(false)` on a [LayoutNode] for which `J()` returns true.
 */
object ClearNeedsRemeasureFlag : Function1<LayoutNode, Unit> {
    /**
     * Nodes for which J() returns false are left untouched.
     */
    override fun invoke(layoutNode: LayoutNode) {
        if (layoutNode.J()) {
            layoutNode.X(false)
        }
    }
}
