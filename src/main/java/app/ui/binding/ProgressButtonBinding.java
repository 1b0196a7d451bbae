package app.ui.binding;

import au.com.velsarex.carousel.mobile.widgets.ResumeProgressView;
import au.com.velsarex.widgets.core.StmButton;

/**
 * Binding for the progress button.
 **/
public final class ProgressButtonBinding {
    public final ResumeProgressView resumeProgress;
    public final StmButton button;

    /**
     * Stores both views as given; neither is null-checked, so callers must pass bound views.
     */
    public ProgressButtonBinding(ResumeProgressView resumeProgress, StmButton button) {
        this.resumeProgress = resumeProgress;
        this.button = button;
    }
}
