/*
 * Switches the owner's miveVanVM to slow-reveal mode and recomputes its derived descriptor, range
 * and selection state. If a navigator is set, it then reports the reveal to analytics.
 */
package app.playback.ui

import app.browse.model.AnalyticsModel
import app.mivevan.RevealMode

class SlowRevealAction(private val owner: AccountSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        val miveVanVM = owner.playbackVm.miveVanVM
        miveVanVM.updateDescriptorState(
            miveVanVM.descriptorState.copy(
                revealMode = RevealMode.SLOW_REVEAL
            )
        )
        // Uses the same refresh order as RevealAllAction. Only the stored mode and the analytics
        // label differ.
        miveVanVM.updateRevealedDescriptors()
        miveVanVM.updateHighlightedDescriptors()
        miveVanVM.updateNextAlveVio()
        miveVanVM.updateSelectedRange()
        miveVanVM.selectClosestAlveVio()
        miveVanVM.navigator?.handle(AnalyticsModel.Reveal(RevealMode.SLOW_REVEAL.name))
    }
}
