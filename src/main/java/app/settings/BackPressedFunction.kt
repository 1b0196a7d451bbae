/*
 * Back callback that asks the view model's navigation to dismiss its dialog.
 */
package app.settings

import app.profile3.ProfileSelectionViewModel

class BackPressedFunction(private val owner: ProfileSelectionViewModel) : Function0<Unit> {
    override fun invoke() = owner.navigation.dismissDialog()
}
