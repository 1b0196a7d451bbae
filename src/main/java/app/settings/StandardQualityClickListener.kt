/*
 * Any click, whatever view it comes from, selects standard definition on the given
 * SettingsFragment's view model.
 */
package app.settings

import android.view.View
import app.browse.model.DefinitionLevel

internal class StandardQualityClickListener(val fragment: SettingsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.selectDefinitionLevel(DefinitionLevel.StandardDefinition)
    }
}
