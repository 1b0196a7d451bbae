package app.ratings

import android.content.DialogInterface

internal class PrimaryNegativeListener(action: PrimaryNegativeAction) : DialogInterface.OnClickListener {

    val action: (DialogInterface, Int) -> Unit = action

    /**
     * @param dialog the dialog that received the click
     * @param which the button that was clicked (ex.
     * [DialogInterface.BUTTON_POSITIVE]) or the position
     * of the item clicked
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Forwards both arguments unchanged; dialog!! throws NullPointerException if the dialog is
        // null.
        action(dialog!!, which)
    }
}
