/*
 * Inflates the activity_main layout with no parent, fetches the cast mini view and the error view
 * by ID, and wraps them with the root in one object; the first ID that cannot be found aborts with
 * an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import au.com.velsarex.player.cast.widget.CastMiniView;
import app.views.ViewFinder;

public final class CastMiniBinding {
  public final FrameLayout frame;

  public final CastMiniView castMiniView;

  public final FullScreenError errorView;

  public CastMiniBinding(FrameLayout frame, CastMiniView castMiniView, FullScreenError errorView) {
    this.frame = frame;
    this.castMiniView = castMiniView;
    this.errorView = errorView;
  }

  /**
   * The inflated activity_main root; MainActivity sets it as its content view.
   */
  public FrameLayout getRoot() {
    return frame;
  }

  public static CastMiniBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree unattached, so the caller has to
    // place it in a window or parent itself.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);

    int id;
    missingId: {
      id = R.id.cast_mini_view;
      CastMiniView castMiniView = (CastMiniView) ViewFinder.findChildViewById(rootView, id);
      if (castMiniView == null) {
        break missingId;
      }

      id = R.id.main_error_layout;
      FullScreenError mainErrorLayout = (FullScreenError) ViewFinder.findChildViewById(rootView, id);
      if (mainErrorLayout == null) {
        break missingId;
      }

      return new CastMiniBinding((FrameLayout) rootView, castMiniView, mainErrorLayout);
    }
    // This is reached only through a break, so id still holds the lookup that failed: if only
    // main_error_layout is absent, the message names that ID and not cast_mini_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
