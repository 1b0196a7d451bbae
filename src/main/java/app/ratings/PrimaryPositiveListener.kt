package app.ratings

import android.content.DialogInterface

internal class PrimaryPositiveListener(action: PrimaryPositiveAction) : DialogInterface.OnClickListener {

    val action: (DialogInterface, Int) -> Unit = action

    /**
     * @param dialog the dialog that received the click
     * @param which the button that was clicked (ex.
     * [DialogInterface.BUTTON_POSITIVE]) or the position
     * of the item clicked
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // dialog!! throws NullPointerException if a null dialog is passed, because the action
        // requires a non-null one.
        action(dialog!!, which)
    }
}
