package app.browse3

import android.view.View
import app.browse.model.CurrentVideo

public class ClickEventListener(val onClickEvent: (CurrentVideo) -> Unit, val owner: ClickableItemViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads owner.model on every click, not once at construction, and ignores the clicked View
        // v.
        onClickEvent(owner.model.videoContentModel)
    }
}
