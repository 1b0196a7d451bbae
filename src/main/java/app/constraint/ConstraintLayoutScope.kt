/*
 * DSL scope that hands out ConstraintReference objects and attaches constraint blocks to children
 * through constrainAs. Its modifier replaces a child's parent data with a ConstrainedLayoutData
 * pairing the reference and the block, which ConstraintLayoutMeasurer then reads.
 */
package app.constraint

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Density

/**
 * Scope used for the ConstraintLayout DSL.
 */
class ConstraintLayoutScope @PublishedApi internal constructor() : PanelRequest() {
    var helpers: Helpers? = null
    private var referenceIndex = 0
    val references = ArrayList<ConstraintReference>()

    fun createReference(): ConstraintReference {
        // Reuses the reference at the current index if there is one, or else creates one whose id
        // is the index after incrementing, so the first new reference gets id 1.
        val reference = references.getOrNull(referenceIndex++) ?: ConstraintReference(referenceIndex).also {
            references.add(it)
        }
        return reference
    }

    fun Modifier.constrainAs(
        ref: ConstraintReference,
        constrainBlock: (ConstrainScope) -> Unit
    ) = this.then(ConstrainedModifier(ref, constrainBlock))

    class ConstrainedModifier(
        val ref: ConstraintReference,
        val constrainBlock: ConstrainScope.() -> Unit
    ) : InspectorValueInfo(NoInspectorInfo), ParentDataModifier {

        override fun Density.modifyParentData(parentData: Any?): Any {
            return ConstrainedLayoutData(ref, constrainBlock)
        }

        // Equality and hash use only constrainBlock, so two modifiers with the same block but
        // different references compare equal.
        override fun equals(other: Any?): Boolean {
            return constrainBlock == (other as? ConstrainedModifier)?.constrainBlock
        }

        override fun hashCode(): Int = constrainBlock.hashCode()
    }

    inner class Helpers
}
