/*
 * Inflates fragment_my_product and keeps references to its LinearLayout root and six buttons. The
 * static inflate finds each button by id under the unattached root, and the constructor only
 * stores them for the caller to wire up.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import au.com.velsarex.flash.R;

/**
 * Binding for fragment_my_product.
 */
public final class FragmentMyProductBinding {
  public final LinearLayout root;

  public final Button aboutButton;

  public final Button helpSupportButton;

  public final Button logoutButton;

  public final Button myAccountButton;

  public final Button profileButton;

  public final Button settingsButton;

  /**
   * All six buttons share the type Button, so swapping any two arguments compiles and attaches a
   * handler to the wrong button. The parameter order must match the order inflate passes.
   */
  public FragmentMyProductBinding(LinearLayout root, Button aboutButton, Button helpSupportButton,
      Button logoutButton, Button myAccountButton, Button profileButton, Button settingsButton) {
    this.root = root;
    this.aboutButton = aboutButton;
    this.helpSupportButton = helpSupportButton;
    this.logoutButton = logoutButton;
    this.myAccountButton = myAccountButton;
    this.profileButton = profileButton;
    this.settingsButton = settingsButton;
  }

  public static FragmentMyProductBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_my_product, null, false);
    // A missing id leaves its button null, and a view that is not a Button throws
    // ClassCastException.
    return new FragmentMyProductBinding((LinearLayout) rootView,
        (Button) rootView.findViewById(R.id.about_button),
        (Button) rootView.findViewById(R.id.help_support_button),
        (Button) rootView.findViewById(R.id.logout_button),
        (Button) rootView.findViewById(R.id.my_account_button),
        (Button) rootView.findViewById(R.id.profile_button),
        (Button) rootView.findViewById(R.id.settings_button));
  }
}
