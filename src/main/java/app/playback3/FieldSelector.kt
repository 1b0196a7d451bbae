/*
 * Picks the countdown field of a next-video model as an untyped value.
 */
package app.playback3

import app.browse.model.NextVideoModel

internal object FieldSelector : (NextVideoModel) -> Any {
    override fun invoke(nextVideoModel: NextVideoModel): Any {
        return nextVideoModel.countdown
    }
}
