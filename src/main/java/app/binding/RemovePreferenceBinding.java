/*
 * Inflates the remove-preference fragment layout with no parent and binds it in one pass. It looks
 * up nine views by ID: two images first, then the text, container, error, loading stub and button
 * views. A labelled block keeps the ID being tried in id; a null result breaks out, and the code
 * after the block throws with that resource name. Seven of the found views, together with the
 * root, become the binding's fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.common.widgets.SecondaryButton;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmButton;
import app.views.ViewFinder;

public final class RemovePreferenceBinding {
  public final FrameLayout root;

  public final TextView bodyText;

  public final LinearLayout contentLayout;

  public final FullScreenError layoutError;

  public final ViewStub layoutLoading;

  public final StmButton primaryButton;

  public final SecondaryButton secondaryButton;

  public final TextView titleText;

  /**
   * bodyText and titleText have the same type, so only position keeps them apart: the body is
   * second and the title last, the same order in which inflate passes them.
   */
  public RemovePreferenceBinding(FrameLayout frame, TextView bodyText, LinearLayout content,
      FullScreenError errorView, ViewStub loadingStub, StmButton primaryButton,
      SecondaryButton secondaryButton, TextView titleText) {
    this.root = frame;
    this.bodyText = bodyText;
    this.contentLayout = content;
    this.layoutError = errorView;
    this.layoutLoading = loadingStub;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  public static RemovePreferenceBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_remove_preference, null, false);

    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      // Like app_logo above, background_image only has to be present; a null here stops inflation
      // before body_text_view is searched.
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FullScreenError layoutError = (FullScreenError) ViewFinder.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // The view with this ID is cast to ViewStub, so the cast fails if the layout gives
      // layout_loading to a view of another type.
      id = R.id.layout_loading;
      ViewStub layoutLoading = (ViewStub) ViewFinder.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.primary_action_btn;
      StmButton primaryActionBtn = (StmButton) ViewFinder.findChildViewById(rootView, id);
      if (primaryActionBtn == null) {
        break missingId;
      }

      id = R.id.secondary_action_btn;
      SecondaryButton secondaryActionBtn = (SecondaryButton) ViewFinder.findChildViewById(rootView, id);
      if (secondaryActionBtn == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root view is cast to FrameLayout, so the fragment layout's top element must be a
      // FrameLayout or this line throws ClassCastException.
      return new RemovePreferenceBinding((FrameLayout) rootView, bodyTextView, contentLayout,
              layoutError, layoutLoading, primaryActionBtn, secondaryActionBtn, titleTextView);
    }
    // If, for example, secondary_action_btn is absent, id still holds R.id.secondary_action_btn
    // and the NullPointerException message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
