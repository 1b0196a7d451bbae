/*
 * Mutable holder pairing an optional EvsaNia with an optional EvsaNiaView, both null by default.
 */
package app.player.control

import app.cast3.EvsaNiaView

data class ControlHolder(
    var controls: EvsaNia? = null,
    var controller: EvsaNiaView? = null
)
