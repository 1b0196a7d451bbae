/*
 * Wraps a FrameLayout tile with its check icon and tile image, both found by id under the root.
 * bind checks check_icon before iv_tile and throws NullPointerException naming whichever one is
 * missing first.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.velsarex.flash.R;
import app.views.ViewFinder;

/**
 * Binding for layout_channel_preference_tile: the tile image and its check icon.
 */
public final class PreferenceTileBinding {
  /**
   * A public field stands in for a getRoot accessor; it holds the view bind was given, cast to
   * FrameLayout.
   */
  public final FrameLayout root;

  public final ImageView checkIcon;

  public final ImageView ivTile;

  public PreferenceTileBinding(FrameLayout root, ImageView checkIcon, ImageView ivTile) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.ivTile = ivTile;
  }

  public static PreferenceTileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_tile;
      ImageView ivTile = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivTile == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only after
      // both children were found.
      return new PreferenceTileBinding((FrameLayout) rootView, checkIcon, ivTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
