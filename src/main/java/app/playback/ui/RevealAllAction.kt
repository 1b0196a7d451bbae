/*
 * Switches the owner's miveVanVM to reveal-all mode and recomputes its revealed, highlighted,
 * next, range and closest-selection state in a fixed order. If a navigator is set, it then reports
 * the reveal to analytics.
 */
package app.playback.ui

import app.browse.model.AnalyticsModel
import app.mivevan.RevealMode

class RevealAllAction(private val owner: AccountSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        val miveVanVM = owner.playbackVm.miveVanVM
        miveVanVM.updateDescriptorState(
            miveVanVM.descriptorState.copy(
                revealMode = RevealMode.REVEAL_ALL
            )
        )
        // These refreshes run only after the new reveal mode is stored. The sequence matches
        // SlowRevealAction.
        miveVanVM.updateRevealedDescriptors()
        miveVanVM.updateHighlightedDescriptors()
        miveVanVM.updateNextAlveVio()
        miveVanVM.updateSelectedRange()
        miveVanVM.selectClosestAlveVio()
        miveVanVM.navigator?.handle(
            AnalyticsModel.Reveal(RevealMode.REVEAL_ALL.name)
        )
    }
}
