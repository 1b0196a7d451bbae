/*
 * Binds fragment_profile_settings, which embeds the profile name layout as a nested binding beside
 * an error text. inflate creates the layout without a parent and builds a LayoutProfileNameBinding
 * from the child with id profile_name_layout, so that child's views are reached through
 * profileNameLayout. No child is null-checked here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velsarex.flash.R;

/**
 * Binding for fragment_profile_settings.
 */
public final class FragmentProfileSettingsBinding {
  public final LinearLayout root;

  public final LayoutProfileNameBinding profileNameLayout;

  public final TextView profileErrorTextview;

  public FragmentProfileSettingsBinding(LinearLayout root,
      LayoutProfileNameBinding profileNameLayout, TextView profileErrorTextview) {
    this.root = root;
    this.profileNameLayout = profileNameLayout;
    this.profileErrorTextview = profileErrorTextview;
  }

  public static FragmentProfileSettingsBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_profile_settings, null, false);
    return new FragmentProfileSettingsBinding((LinearLayout) rootView,
        LayoutProfileNameBinding.bind(rootView.findViewById(R.id.profile_name_layout)),
        (TextView) rootView.findViewById(R.id.profile_error_textview));
  }
}
