/*
 * Pairs a SlidableConstraintLayout with a FrameLayout. The constructor stores both references as
 * given, slidable layout first, with no lookup or null check.
 */
package binding;

import android.widget.FrameLayout;

import au.com.velsarex.player.mobile.utils.SlidableConstraintLayout;

public final class SlidableLayoutBinding {
    public final FrameLayout frameLayout;
    public final SlidableConstraintLayout slidableLayout;

    public SlidableLayoutBinding(SlidableConstraintLayout slidableLayout, FrameLayout frameLayout) {
        this.slidableLayout = slidableLayout;
        this.frameLayout = frameLayout;
    }
}
