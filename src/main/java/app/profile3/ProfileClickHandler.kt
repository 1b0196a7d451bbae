/*
 * One click listener for two kinds of list row, chosen by clickKind.
 */
package app.profile3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.TitledIdentifiable
import app.browse3.BaseMenuViewHolder
import au.com.velsarex.network.model.Profile

class ProfileClickHandler(private val holder: RecyclerView.ViewHolder, private val model: Any, private val clickKind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickKind) {
            // Kind 0 expects a ProfileItemViewHolder and a Profile model. It passes the profile to
            // the holder's selection callback.
            0 -> {
                val holder2 = holder as ProfileItemViewHolder
                val profile = model as Profile
                holder2.onProfileSelected(profile)
            }
            else -> {
                val holder2 = holder as BaseMenuViewHolder
                val callback = model as ((TitledIdentifiable) -> Unit)
                val position = BaseMenuViewHolder.DEFAULT_POSITION
                val video = holder2.uiModel?.videoCategoryModel
                video?.let { callback(it) }
            }
        }
    }
}
