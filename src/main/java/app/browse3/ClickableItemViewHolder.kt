/*
 * Base holder whose whole view is clickable, with clicks routed through ClickEventListener
 * together with this holder. Because model is lateinit, reading it before setModel has been called
 * throws.
 */
package app.browse3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.CurrentVideo

abstract class ClickableItemViewHolder(view: ConstraintLayout, onClickEvent: (CurrentVideo) -> Unit) : RecyclerView.ViewHolder(view) {
    lateinit var model: VideoContentUiModel
        private set

    init {
        view.setOnClickListener(ClickEventListener(onClickEvent, this))
    }

    open fun setModel(model: VideoContentUiModel) {
        this.model = model
    }
}
