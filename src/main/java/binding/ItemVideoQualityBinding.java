/*
 * Wraps the row layout used by the audio and closed captions adapters: a FrameLayout root holding
 * a StmDoubleCheckButtonMobile. inflate creates the row, adds it to the parent if asked, and hands
 * the row to bind, which finds the button or throws naming the id's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.player.mobile.widget.StmDoubleCheckButtonMobile;

/**
 * One row of the tray's quality options (item_video_quality): a double check button.
 */
public final class ItemVideoQualityBinding {
    private final FrameLayout rootView;

    public final StmDoubleCheckButtonMobile buttonQuality;

    public ItemVideoQualityBinding(FrameLayout rootView, StmDoubleCheckButtonMobile buttonQuality) {
        this.rootView = rootView;
        this.buttonQuality = buttonQuality;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemVideoQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the row, but it still takes layout params from parent.
        // RecyclerView adapters pass false because the RecyclerView adds rows itself.
        View root = inflater.inflate(R.layout.item_video_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoQualityBinding bind(View rootView) {
        int id = R.id.button_quality;
        StmDoubleCheckButtonMobile buttonQuality = ViewFinder.findChildViewById(rootView, id);
        if (buttonQuality == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new ItemVideoQualityBinding((FrameLayout) rootView, buttonQuality);
    }
}
