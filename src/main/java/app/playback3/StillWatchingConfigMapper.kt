/*
 * Maps the still-watching config API model field by field into the domain model: icon URL, timer
 * seconds, copy text and button label.
 */
package app.playback3

import au.com.velsarex.network.model.StillWatchingConfigApiModel
import app.browse.model.StillWatchingModel

object StillWatchingConfigMapper : Function1<StillWatchingConfigApiModel, StillWatchingModel> {
    override fun invoke(model: StillWatchingConfigApiModel): StillWatchingModel = with(model) {
        StillWatchingModel(iconUrl, timerSeconds, copy, buttonLabel)
    }
}
