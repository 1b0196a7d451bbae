package app.layout

import androidx.compose.ui.node.LayoutNode

/**
 * Calls `V(false)` on a [LayoutNode] for which `J()` returns true.
 */
object ClearLookaheadFlag : Function1<LayoutNode, Unit> {
    /**
     * Unlike the other flag-clearing objects, this one calls V rather than X.
     */
    override fun invoke(layoutNode: LayoutNode) {
        if (layoutNode.J()) {
            layoutNode.V(false)
        }
    }
}
