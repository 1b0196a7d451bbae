/*
 * Forwards each focus change on the view it is attached to, with the new focus state, to
 * CheckButton.handleFocusChange for the button given at construction.
 */
package app.ratings;

import android.view.View;

import au.com.velsarex.common.widgets.CheckButton;

public final class CheckButtonFocusListener implements View.OnFocusChangeListener {
    public final CheckButton checkButton;

    public CheckButtonFocusListener(CheckButton checkButton) {
        this.checkButton = checkButton;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        CheckButton.handleFocusChange(checkButton, hasFocus);
    }
}
