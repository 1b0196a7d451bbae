/*
 * On any error, ignores the throwable and asks the controller to choose from a list holding only
 * Definition.SD.
 */
package app.player.quality

import app.browse.model.Definition

class ErrorFallbackHandler(
    private val qualityController: QualityController
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        qualityController.chooseQuality(listOf(Definition.SD))
    }
}
