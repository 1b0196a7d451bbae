/*
 * Binds the views of the first onboarding screen and fails with a NullPointerException naming the
 * first missing view. inflate creates fragment_welcome without a parent, then looks up five
 * children through ViewFinder inside a labeled block. Each null result breaks out with its id left
 * in id. Only when every lookup succeeds does it build the binding, casting the root to
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmButton;
import app.views.ViewFinder;

/**
 * Binding for fragment_welcome, the first onboarding screen.
 */
public final class FragmentWelcomeBinding {
  public final FrameLayout root;

  public final StmButton actionButton;

  public final TextView bodyTextView;

  public final FullScreenError layoutError;

  /**
   * A ViewStub, not a loading view: it only reserves a place, and the loading content exists once
   * the stub is inflated. Inflating it replaces the stub in the hierarchy, so this field then
   * points at a view no longer shown.
   */
  public final ViewStub layoutLoading;

  public final TextView titleTextView;

  public FragmentWelcomeBinding(FrameLayout root, StmButton actionButton, TextView bodyTextView,
      FullScreenError layoutError, ViewStub layoutLoading, TextView titleTextView) {
    this.root = root;
    this.actionButton = actionButton;
    this.bodyTextView = bodyTextView;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.titleTextView = titleTextView;
  }

  public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_welcome, null, false);

    int id;
    missingId: {
      id = R.id.action_button;
      StmButton actionButton = (StmButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FullScreenError layoutError = (FullScreenError) ViewFinder.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ViewStub layoutLoading = (ViewStub) ViewFinder.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((FrameLayout) rootView, actionButton, bodyTextView,
              layoutError, layoutLoading, titleTextView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
