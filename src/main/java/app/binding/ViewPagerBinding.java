/*
 * Holds a ViewPager and its CenteredTabLayout under a ConstraintLayout root; the constructor takes
 * the pager before the tab layout, unlike the field order.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import au.com.velsarex.widgets.core.CenteredTabLayout;

public final class ViewPagerBinding {
  public final CenteredTabLayout tabLayout;

  public final ViewPager viewPager;

  public final ConstraintLayout root;

  public ViewPagerBinding(ConstraintLayout root, ViewPager viewPager,
      CenteredTabLayout tabLayout) {
    this.root = root;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
