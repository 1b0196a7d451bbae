package app.layout

import androidx.compose.ui.node.o_2

/** Callbacks for a node's size and [o_2]; both do nothing by default. */
interface NodeCoordinatesListener : ConstraintHelper {

    /**
     * Implementers override only the callbacks they need; the rest stay no-ops.
     */
    fun onSizeChanged(size: Long) {}

    fun onCoordinatesChanged(coordinates: o_2) {}
}
