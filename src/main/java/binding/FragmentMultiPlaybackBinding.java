/*
 * Holds the views of the multi playback fragment's layout: a FrameLayout root with the player
 * background, the slidable constraint layout and the multi selector overlay. inflate builds the
 * layout, adds it to the parent if asked, and looks up the three children; the constructor stores
 * them in final fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import au.com.velsarex.flash.R;
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay;
import au.com.velsarex.player.mobile.utils.SlidableConstraintLayout;

/**
 * Binding for fragment_multi_playback.
 */
public final class FragmentMultiPlaybackBinding {
    public final FrameLayout root;
    public final View playerBackground;
    public final SlidableConstraintLayout multiViewFragConstraintsLayout;
    public final MultiSelectorOverlay multiSelectorOverlay;

    public FragmentMultiPlaybackBinding(FrameLayout root, View playerBackground,
            SlidableConstraintLayout multiViewFragConstraintsLayout,
            MultiSelectorOverlay multiSelectorOverlay) {
        this.root = root;
        this.playerBackground = playerBackground;
        this.multiViewFragConstraintsLayout = multiViewFragConstraintsLayout;
        this.multiSelectorOverlay = multiSelectorOverlay;
    }

    public static FragmentMultiPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching gives the root its layout params from
        // parent. Attachment then happens only when asked, and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_multi_playback, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // No child is checked for null here, so a missing id leaves its field null. A root that is
        // not a FrameLayout throws ClassCastException.
        return new FragmentMultiPlaybackBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.player_background),
                (SlidableConstraintLayout) rootView.findViewById(R.id.multi_view_frag_constraints_layout),
                (MultiSelectorOverlay) rootView.findViewById(R.id.multi_selector_overlay));
    }
}
