/*
 * Wraps a DesignInfoProvider in a semantics block that stores it on the receiver when invoked.
 */
package app.galdelix

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider

class ProlongedPauseSemanticsBlock(
    private val semanticsProperty: DesignInfoProvider
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            // The qualified this reads the class's own field rather than anything in the
            // receiver's scope.
            designInfoProvider = this@ProlongedPauseSemanticsBlock.semanticsProperty
        }
    }
}
