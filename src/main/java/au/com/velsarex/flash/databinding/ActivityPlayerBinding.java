package au.com.velsarex.flash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import au.com.velsarex.flash.R;

/**
 * Binding for activity_player: the root frame the player fragment is placed in.
 */
public final class ActivityPlayerBinding {
  public final FrameLayout root;

  public ActivityPlayerBinding(FrameLayout root) {
    this.root = root;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_player, null, false);
    return new ActivityPlayerBinding((FrameLayout) rootView);
  }
}
