package app.player.playback2

import androidx.lifecycle.Observer
import app.browse.model.MarkerModel
import resource.Resource

/**
 * ClassificationObserver is an observer for MarkerModel LiveData, which shows the classification view
 * when marker data other than the empty marker is available.
 */
class ClassificationObserver(private val controller: ClassificationController) : Observer<Resource<out MarkerModel>> {
    override fun onChanged(value: Resource<out MarkerModel>) {
        // With the config disabled, the view shows only once. With it enabled, every non-empty
        // marker shows it again.
        if (!controller.shown || controller.classificationViewConfig.enabled) {
            // No data, or a default MarkerModel, counts as no marker. It shows nothing and leaves
            // shown unchanged.
            if (value.data == null || value.data == MarkerModel())
                return
            controller.classificationView.showIfCan(controller.classificationViewConfig.hideAfterMS)
            controller.shown = true
        }
    }
}
