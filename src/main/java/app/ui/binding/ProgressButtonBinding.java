/*
 * Binds the resume progress view and button found under a given root. There is no inflate method
 * or root field, so the caller supplies a view that already contains both children.
 */
package app.ui.binding;

import android.view.View;

import app.views.ViewFinder;
import au.com.velsarex.carousel.mobile.widgets.ResumeProgressView;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmButton;

/**
 * Binding for the progress button.
 **/
public final class ProgressButtonBinding {
    public final ResumeProgressView resumeProgress;
    public final StmButton button;

    public ProgressButtonBinding(ResumeProgressView resumeProgress, StmButton button) {
        this.resumeProgress = resumeProgress;
        this.button = button;
    }

    /**
     * Binds the views button_hero_watch put under rootView, or throws NullPointerException naming
     * the first one missing.
     */
    public static ProgressButtonBinding bind(View rootView) {
        // id is updated before each lookup so the throw names the first view absent. The button is
        // looked up only after the progress view is found.
        int id = R.id.resume_progress_view;
        ResumeProgressView resumeProgress = ViewFinder.findChildView(rootView, id);
        if (resumeProgress != null) {
            id = R.id.button;
            StmButton button = ViewFinder.findChildView(rootView, id);
            if (button != null) {
                return new ProgressButtonBinding(resumeProgress, button);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
