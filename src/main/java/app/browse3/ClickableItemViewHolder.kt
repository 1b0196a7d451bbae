package app.browse3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.TitledIdentifiable

abstract class ClickableItemViewHolder(view: ConstraintLayout, onClickEvent: (TitledIdentifiable) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * Set by bind(). Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var model: VideoContentUiModel

    init {
        view.setOnClickListener(ClickEventListener(onClickEvent, this))
    }

    open fun bind(model: VideoContentUiModel) {
        this.model = model
    }
}
