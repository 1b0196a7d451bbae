/*
 * Click handler for one row; it sends the bound row's quality to the holder's selection callback.
 */
package app.videoquality

import android.view.View

class QualityClickListener(
    private val holder: QualityViewHolder,
    private val model: VideoQualityState
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.videoOptionSelected(model.quality)
    }
}
