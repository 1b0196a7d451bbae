/*
 * Handles a follow-up's positive button: it dismisses the dialog and reports POSITIVE with
 * SECONDARY_POSITIVE when isPositive is true, otherwise SECONDARY_NEGATIVE, plus the same label
 * the button shows.
 */
package app.ratings

import android.content.DialogInterface
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

internal class SecondaryPositiveAction(private val isPositive: Boolean, private val owner: RateUsDialog) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.onOptionSelected(
            if (isPositive) FlowStage.SECONDARY_POSITIVE else FlowStage.SECONDARY_NEGATIVE,
            Sentiment.POSITIVE,
            ResourceStrings.getString(
                owner.context ,
                if (isPositive) R.string.rate_us_secondary_positive_flow_pos_btn else R.string.rate_us_secondary_negative_flow_pos_btn
            ))
    }
}
