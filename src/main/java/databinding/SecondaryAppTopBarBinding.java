/*
 * Finds the back button and the title text under a merged top-bar root. bind checks back_button
 * first, then title_text_view, and throws NullPointerException naming the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.velsarex.flash.R;
import app.views.ViewFinder;

/**
 * Binding for view_secondary_app_top_bar, merged into a SecondaryAppTopBar.
 */
public final class SecondaryAppTopBarBinding {
  public final View root;

  public final ImageButton backButton;

  public final TextView titleTextView;

  public SecondaryAppTopBarBinding(View root, ImageButton backButton, TextView titleTextView) {
    this.root = root;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
  }

  public static SecondaryAppTopBarBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is not cast, so the root may be any view type.
      return new SecondaryAppTopBarBinding(rootView, backButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
