package binding;

import au.com.velsarex.widgets.core.StmTextView;

/**
 * Binding for view_classification: the rating and warning texts of the classification badge.
 */
public final class ViewClassificationBinding {
    public final StmTextView rating;
    public final StmTextView warning;

    public ViewClassificationBinding(StmTextView rating, StmTextView warning) {
        this.rating = rating;
        this.warning = warning;
    }

    /** The rating text, as the player's state handler names it. */
    public StmTextView getClassificationText() {
        return rating;
    }
}
