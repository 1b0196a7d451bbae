package views;

import android.view.View;

import au.com.velsarex.flash.R;
import app.views.ViewFinder;

/**
 * Binds the bottom action bar of the preference screens from the screen's own root. The buttons
 * are kept as View; callers cast them to StmButton and SecondaryButton.
 */
public final class BottomLayoutBinding {
  public final View primaryActionBtn;

  public final View secondaryActionBtn;

  public BottomLayoutBinding(View primaryActionBtn, View secondaryActionBtn) {
    this.primaryActionBtn = primaryActionBtn;
    this.secondaryActionBtn = secondaryActionBtn;
  }

  public static BottomLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.primary_action_btn;
      View primaryActionBtn = ViewFinder.findChildViewById(rootView, id);
      if (primaryActionBtn == null) {
        break missingId;
      }

      id = R.id.secondary_action_btn;
      View secondaryActionBtn = ViewFinder.findChildViewById(rootView, id);
      if (secondaryActionBtn == null) {
        break missingId;
      }

      return new BottomLayoutBinding(primaryActionBtn, secondaryActionBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
