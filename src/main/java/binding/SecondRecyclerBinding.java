/*
 * Finds the options list and then the options title under a given root view. It wraps both in a
 * new binding or throws NullPointerException with the resource name of the first one not found.
 */
package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;

public final class SecondRecyclerBinding {
    public final RecyclerView recyclerView;

    public final StmTextView title;

    public SecondRecyclerBinding(RecyclerView recyclerView, StmTextView titleText) {
        this.recyclerView = recyclerView;
        this.title = titleText;
    }

    /**
     * Binds the options layout (layout_audio_options / layout_video_option): its title and list.
     */
    public static SecondRecyclerBinding bind(View rootView) {
        int id;
        // The labeled block lets either failed lookup jump to the shared error path with id still
        // holding the ID just searched. A missing options_list is reported before options_title is
        // even looked up.
        missingId: {
            id = R.id.options_list;
            RecyclerView optionsList = ViewFinder.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }
            id = R.id.options_title;
            StmTextView optionsTitle = ViewFinder.findChildViewById(rootView, id);
            if (optionsTitle == null) {
                break missingId;
            }
            return new SecondRecyclerBinding(optionsList, optionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
