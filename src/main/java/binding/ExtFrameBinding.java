/*
 * Holds references to two ConstraintLayouts, an ExtFrameLayout and three FrameLayouts. The
 * constructor only stores them, and its parameter order differs from the field order: bottomLayout
 * is passed last, so callers must follow the constructor's order.
 */
package binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.player.mobile.widget.ExtFrameLayout;

public final class ExtFrameBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout bottomLayout;
    public final ExtFrameLayout extFrame;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;

    public ExtFrameBinding(ConstraintLayout rootLayout, ExtFrameLayout extFrame, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.extFrame = extFrame;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.bottomLayout = bottomLayout;
    }
}
