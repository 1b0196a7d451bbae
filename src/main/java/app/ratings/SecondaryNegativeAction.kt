/*
 * Handles a follow-up's negative button: it dismisses the dialog and reports NEGATIVE with
 * SECONDARY_POSITIVE when isPositive is true, otherwise SECONDARY_NEGATIVE, plus a matching
 * description string instead of the button text.
 */
package app.ratings

import android.content.DialogInterface
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

internal class SecondaryNegativeAction(private val isPositive: Boolean, private val owner: RateUsDialog) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.onOptionSelected(
            if (isPositive) FlowStage.SECONDARY_POSITIVE else FlowStage.SECONDARY_NEGATIVE,
            Sentiment.NEGATIVE,
            ResourceStrings.getString(
                owner.context,
                if (isPositive) R.string.rate_us_secondary_positive_flow_neg_btn_desc else R.string.rate_us_secondary_negative_flow_neg_btn_desc,
        ))
    }
}
