/*
 * Inflates fragment_settings and keeps its root, a toolbar and a nested binding for the video
 * settings block included under video_layout. That block is bound in place instead of being
 * inflated again.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import au.com.velsarex.flash.R;

/**
 * Binding for fragment_settings.
 */
public final class FragmentSettingsBinding {
  public final LinearLayout root;

  public final Toolbar appTopBar;

  public final LayoutSettingsVideoBinding videoLayout;

  public FragmentSettingsBinding(LinearLayout root, Toolbar appTopBar,
      LayoutSettingsVideoBinding videoLayout) {
    this.root = root;
    this.appTopBar = appTopBar;
    this.videoLayout = videoLayout;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_settings, null, false);
    // If the layout has no video_layout view, bind receives null and throws NullPointerException
    // on its first lookup.
    return new FragmentSettingsBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.app_top_bar),
        LayoutSettingsVideoBinding.bind(rootView.findViewById(R.id.video_layout)));
  }
}
