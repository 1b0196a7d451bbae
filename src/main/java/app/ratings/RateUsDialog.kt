/*
 * Runs a two-step rate-us flow of AlertDialogs: showPrimaryPrompt offers three buttons whose
 * actions either end the flow or open a positive or negative follow-up. showPositiveFlow and
 * showNegativeFlow store the follow-up texts in four fields, and showDialog then reads them, so
 * they must be set before it runs. A single dialog field tracks the dialog on screen, and each new
 * dialog dismisses the previous one. Every button reports its stage, sentiment and a label string
 * through onOptionSelected.
 */
package app.ratings

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.ViewGroup
import analytics.youbora.BaseApplication
import androidx.appcompat.app.AlertDialog
import app.device2.DeviceHelper
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.DialogActionHandler
import au.com.velsarex.mobile.MainActivity
import androidx.core.content.ContextCompat

internal class RateUsDialog(
    context: MainActivity,
    onOptionSelected: DialogActionHandler) {

    val context: Context = context

    /**
     * Each action calls this with the stage, the sentiment and a label once it has dismissed its
     * dialog.
     */
    val onOptionSelected: (FlowStage, Sentiment, String) -> Unit = onOptionSelected

    private var title = ""
    private var message = ""
    private var positiveText = ""
    private var negativeText = ""

    /**
     * Holds the dialog shown last and is null until the first show. Keeping it lets the next show
     * dismiss the one still on screen.
     */
    private var dialog: AlertDialog? = null

    /*
     * Shows the follow-up dialog with a positive and a negative button, using the
     * texts set by [showPositiveFlow] or [showNegativeFlow]. A dialog that is still
     * showing is dismissed first, and the button text colors are set after showing.
     */
    private fun showDialog(isPositive: Boolean) {
        val builder = AlertDialog.Builder(context, R.style.RateUsDialogPromptStyle)
        // The same isPositive flag reaches both secondary actions, so each reports the follow-up's
        // stage and its matching string.
        val secondaryPositive = SecondaryPositiveListener(SecondaryPositiveAction(isPositive, this))
        builder.apply {
            setPositiveButton(positiveText, secondaryPositive)
        }

        var secondaryNegative = SecondaryNegativeListener(SecondaryNegativeAction(isPositive, this))
        builder.apply {
            setNegativeButton(negativeText, secondaryNegative)
        }
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)

        // When reached from a primary action, this dismisses the primary prompt before the
        // follow-up appears.
        dialog?.dismiss()
        val alertDialog = builder.create()
        alertDialog.show()

        // Runs after show() so that the window and its decor view exist when the visible frame is
        // measured.
        adjustDialogWidth(alertDialog, false)

        // AlertDialog creates its buttons only once it is shown, so the colors are set after
        // show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(alertDialog.context, R.color.indigo))
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(alertDialog.context, R.color.black))
        dialog = alertDialog
    }

    /*
     * Shows the first rate-us prompt with its positive, negative and neutral buttons; a dialog
     * that is still showing is dismissed first.
     */
    fun showPrimaryPrompt() {
        val builder = AlertDialog.Builder(context, R.style.RateUsDialogPromptStyle)
        builder.setTitle(ResourceStrings.getString(context, R.string.rate_us_primary_title_txt))
        builder.setMessage(ResourceStrings.getString(context, R.string.rate_us_primary_msg_txt))
        builder.setPositiveButton(ResourceStrings.getString(context, R.string.rate_us_primary_pos_btn), PrimaryPositiveListener(primaryPositiveAction))
        builder.setNegativeButton(ResourceStrings.getString(context, R.string.rate_us_primary_neg_btn), PrimaryNegativeListener(primaryNegativeAction))
        builder.setNeutralButton(ResourceStrings.getString(context, R.string.rate_us_primary_neu_btn), PrimaryNeutralListener(primaryNeutralAction))
        builder.setCancelable(false)

        dialog?.dismiss()
        val alertDialog = builder.create()
        alertDialog.show()
        adjustDialogWidth(alertDialog, false)
        dialog = alertDialog
    }

    fun showNegativeFlow() {
        title = ResourceStrings.getString(context, R.string.rate_us_secondary_negative_flow_title_txt)
        message = ResourceStrings.getString(context, R.string.rate_us_secondary_negative_flow_msg_txt)
        positiveText = ResourceStrings.getString(context, R.string.rate_us_secondary_negative_flow_pos_btn)
        negativeText = ResourceStrings.getString(context, R.string.rate_us_secondary_negative_flow_neg_btn)
        showDialog(false)
    }

    fun showPositiveFlow() {
        title = ResourceStrings.getString(context, R.string.rate_us_secondary_positive_flow_title_txt)
        message = ResourceStrings.getString(context, R.string.rate_us_secondary_positive_flow_msg_txt)
        positiveText = ResourceStrings.getString(context, R.string.rate_us_secondary_positive_flow_pos_btn)
        negativeText = ResourceStrings.getString(context, R.string.rate_us_secondary_positive_flow_neg_btn)
        showDialog(true)
    }

    /**
     * The three primary actions are built once, with the instance, and each showPrimaryPrompt call
     * reuses them.
     */
    val primaryPositiveAction = PrimaryPositiveAction(this)

    val primaryNegativeAction = PrimaryNegativeAction(this)

    val primaryNeutralAction = PrimaryNeutralAction(this)

    private companion object {
        // On tablets only, sets the dialog window to a fraction of the visible display width and
        // wraps its height; on other devices the window keeps its default layout.
        fun adjustDialogWidth(dialog: AlertDialog, isSecondary: Boolean) {
            if (DeviceHelper.isTablet(BaseApplication.app)) {
                val defaultDisplay = Rect()
                dialog.window?.decorView?.getWindowVisibleDisplayFrame(defaultDisplay)

                val size: Int
                with(dialog.context) {
                    // Portrait gives 35% and landscape 30% whatever isSecondary is; for example, a
                    // visible frame 1600 px wide in landscape gives a 480 px width.
                    size = when {
                        isSecondary && !DeviceHelper.isLandscape(this) -> (defaultDisplay.width() * 0.35F).toInt()
                        isSecondary && DeviceHelper.isLandscape(this) -> (defaultDisplay.width() * 0.3F).toInt()
                        !isSecondary && !DeviceHelper.isLandscape(this) -> (defaultDisplay.width() * 0.35F).toInt()
                        else -> (defaultDisplay.width() * 0.3F).toInt()
                    }
                }

                dialog.window?.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
