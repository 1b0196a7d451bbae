/*
 * Holds a navigation drawer's views: a ConstraintLayout root, a FrameLayout and a material
 * NavigationView, passed to the constructor in that order.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.navigation.NavigationView;

public final class NavDrawerBinding {
  public final FrameLayout frame;

  public final NavigationView navigationView;

  public final ConstraintLayout root;

  public NavDrawerBinding(ConstraintLayout root, FrameLayout frame,
      NavigationView navigationView) {
    this.root = root;
    this.frame = frame;
    this.navigationView = navigationView;
  }
}
