/*
 * Base holder for menu rows. It attaches a click listener once, when the holder is built. Each
 * bind then records the row's model in uiModel, and subclasses can override bind to draw the row.
 */
package app.browse3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.TitledIdentifiable
import app.profile3.ProfileClickHandler

abstract class BaseMenuViewHolder(
    itemView: ConstraintLayout,
    onClick: (TitledIdentifiable) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind. Each rebind replaces it, because RecyclerView reuses this holder
     * for different rows.
     */
    var uiModel: VideoCategoryUiModel? = null

    init {
        // Attached in init rather than in bind so it is set only once per holder. The handler
        // receives the holder itself along with the callback.
        itemView.setOnClickListener(
            ProfileClickHandler(this, onClick, 1)
        )
    }

    open fun bind(uiModel: VideoCategoryUiModel) {
        this.uiModel = uiModel
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
