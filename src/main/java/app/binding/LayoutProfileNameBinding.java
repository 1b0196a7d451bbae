/*
 * Binds an already inflated layout_profile_name view, as FragmentProfileSettingsBinding does for
 * its included child. bind casts the given view to FrameLayout and finds four children with plain
 * findViewById. No child is checked, so a missing one becomes a null field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.velsarex.flash.R;

/**
 * Binding for layout_profile_name (included by fragment_profile_settings).
 */
public final class LayoutProfileNameBinding {
  public final FrameLayout root;

  public final LinearLayout profileLayout;

  public final ImageView profileImageView;

  public final TextView profileNameTextView;

  public final ProgressBar profileLoading;

  public LayoutProfileNameBinding(FrameLayout root, LinearLayout profileLayout,
      ImageView profileImageView, TextView profileNameTextView, ProgressBar profileLoading) {
    this.root = root;
    this.profileLayout = profileLayout;
    this.profileImageView = profileImageView;
    this.profileNameTextView = profileNameTextView;
    this.profileLoading = profileLoading;
  }

  public static LayoutProfileNameBinding bind(View rootView) {
    // A null rootView passes the cast, but the first findViewById on it throws, so callers must
    // pass the included view.
    return new LayoutProfileNameBinding((FrameLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.profile_layout),
        (ImageView) rootView.findViewById(R.id.profile_image_view),
        (TextView) rootView.findViewById(R.id.profile_name_text_view),
        (ProgressBar) rootView.findViewById(R.id.profile_loading));
  }
}
