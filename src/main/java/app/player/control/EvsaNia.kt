/*
 * Gives CastExpandedControls and CastMiniControls a common root view.
 */
package app.player.control

import android.view.View

interface EvsaNia {
    val root: View
}
