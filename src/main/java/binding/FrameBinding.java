/*
 * Keeps only the FrameLayout; the ConstraintLayout passed to the constructor is accepted but not
 * stored.
 */
package binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding {
    public final FrameLayout frame;

    public FrameBinding(ConstraintLayout rootLayout, FrameLayout frame) {
        this.frame = frame;
    }
}
