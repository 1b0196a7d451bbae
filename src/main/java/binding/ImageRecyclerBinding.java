/*
 * Inflates a layout into a parent and binds its back-button image and recycler list. inflate()
 * attaches the layout to the parent and then binds against the parent itself. bind() returns both
 * views, or throws with the first ID it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmRecyclerView;

public final class ImageRecyclerBinding {
    public final ImageView imageView;
    public final StmRecyclerView recyclerView;

    public ImageRecyclerBinding(ImageView imageView, StmRecyclerView recyclerView) {
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /**
     * layout_image_recycler is a merge layout, so it is always added to parent.
     */
    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent is rejected before inflating, because the views are attached to it and
        // then looked up under it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_image_recycler, parent, true);
        return bind(parent);
    }

    public static ImageRecyclerBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was
        // missing and both checks share one error path. For example, if channels_list is absent,
        // the message names channels_list.
        missingId: {
            id = R.id.channels_back_button;
            ImageView channelsBackButton = ViewFinder.findChildViewById(rootView, id);
            if (channelsBackButton == null) {
                break missingId;
            }
            id = R.id.channels_list;
            StmRecyclerView channelsList = ViewFinder.findChildViewById(rootView, id);
            if (channelsList == null) {
                break missingId;
            }
            return new ImageRecyclerBinding(channelsBackButton, channelsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
