/*
 * A single click listener serving two kinds of target, chosen by a type code that each constructor
 * sets.
 */
package app.browse3

import android.view.View
import app.browse.model.NextVideoModel
import app.browse.model.TitledIdentifiable
import app.playback.ui.UpNextVideoLambda

class ItemClickAction : View.OnClickListener {
    val type: Int
    val onClick: Function1<*, *>
    val target: Any

    constructor(model: NextVideoModel, onClick: UpNextVideoLambda) {
        // Type 1 passes the next video's nextContent to onClick.
        type = 1
        this.onClick = onClick
        target = model
    }

    constructor(holder: ImageItemViewHolder, onClick: (TitledIdentifiable) -> Unit) {
        // Type 0 passes the holder's current category model to onClick.
        type = 0
        target = holder
        this.onClick = onClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Any value other than 0 is handled as the next-video case.
        when (type) {
            0 -> {
                val holder = target as ImageItemViewHolder
                // If the holder has no uiModel or category model, onClick is not called.
                holder.uiModel?.videoCategoryModel?.let(onClick as (TitledIdentifiable) -> Unit)
            }
            else -> {
                val model = target as NextVideoModel
                (onClick as (Any?) -> Unit)(model.nextContent)
            }
        }
    }
}
