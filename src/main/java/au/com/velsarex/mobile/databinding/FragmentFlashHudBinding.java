/*
 * Inflates fragment_flash_hud, a LinearLayout root holding a FrameLayout and a NavigationView, and
 * keeps a reference to each. The root is returned unattached for the caller to place.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;

import au.com.velsarex.flash.R;

/**
 * Binding for fragment_flash_hud.
 */
public final class FragmentFlashHudBinding {
  public final LinearLayout root;

  public final FrameLayout fragmentFlashHudContentContainer;

  public final NavigationView fragmentFlashHudNavigation;

  public FragmentFlashHudBinding(LinearLayout root, FrameLayout fragmentFlashHudContentContainer,
      NavigationView fragmentFlashHudNavigation) {
    this.root = root;
    this.fragmentFlashHudContentContainer = fragmentFlashHudContentContainer;
    this.fragmentFlashHudNavigation = fragmentFlashHudNavigation;
  }

  public static FragmentFlashHudBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_flash_hud, null, false);
    // A missing id leaves its field null, while a wrongly typed view throws ClassCastException.
    return new FragmentFlashHudBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.fragment_flash_hud_content_container),
        (NavigationView) rootView.findViewById(R.id.fragment_flash_hud_navigation));
  }
}
