package binding;

import android.widget.ImageView;

import au.com.velsarex.widgets.core.StmRecyclerView;

public final class ImageRecyclerBinding {
    public final ImageView imageView;
    public final StmRecyclerView recyclerView;

    /**
     * Takes the image first and the recycler second, the same order as the fields.
     */
    public ImageRecyclerBinding(ImageView imageView, StmRecyclerView recyclerView) {
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
