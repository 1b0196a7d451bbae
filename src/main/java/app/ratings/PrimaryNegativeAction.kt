/*
 * Handles the primary prompt's negative button: it opens the negative follow-up, dismisses the
 * prompt, then reports PRIMARY, NEGATIVE and the button label to the owner.
 */
package app.ratings

import android.content.DialogInterface
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

internal class PrimaryNegativeAction(private val owner: RateUsDialog) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        owner.showNegativeFlow()
        dialog.dismiss()
        owner.onOptionSelected(
            FlowStage.PRIMARY,
            Sentiment.NEGATIVE,
            ResourceStrings.getString(owner.context, R.string.rate_us_primary_neg_btn))
    }
}
