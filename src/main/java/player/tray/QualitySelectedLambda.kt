/*
 * Applies the chosen Definition through the tray view model's videoQuality and returns whatever
 * applyQuality returns.
 */
package player.tray

import app.browse.model.Definition
import app.player.control2.PlayerViewModel

class QualitySelectedLambda(private val qualityController: PlayerViewModel) :
    (Definition) -> Unit {

    override fun invoke(item: Definition) =
        qualityController.trayViewModel.videoQuality.applyQuality(item)

}
