/*
 * Handles the primary prompt's neutral button: it dismisses the prompt without any follow-up and
 * reports PRIMARY, NEUTRAL and the neutral label to the owner.
 */
package app.ratings

import android.content.DialogInterface
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R

internal class PrimaryNeutralAction(private val owner: RateUsDialog) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.onOptionSelected(
            FlowStage.PRIMARY,
            Sentiment.NEUTRAL,
            ResourceStrings.getString(owner.context, R.string.rate_us_primary_neu_btn)
        )
    }
}
