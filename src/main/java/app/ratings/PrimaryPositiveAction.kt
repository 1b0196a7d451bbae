/*
 * Handles the primary prompt's positive button: it opens the positive follow-up, dismisses the
 * prompt, then reports PRIMARY, POSITIVE and the button label to the owner.
 */
package app.ratings

import android.content.DialogInterface
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

internal class PrimaryPositiveAction(private val owner: RateUsDialog) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        owner.showPositiveFlow()
        dialog.dismiss()
        owner.onOptionSelected(
            FlowStage.PRIMARY,
            Sentiment.POSITIVE,
            ResourceStrings.getString(owner.context, R.string.rate_us_primary_pos_btn)
        )
    }
}
