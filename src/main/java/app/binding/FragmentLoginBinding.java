/*
 * Binds the sign-in views and fails fast when any of them is missing. inflate creates
 * fragment_login without a parent, then looks up each child through ViewFinder in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out with its id still held in
 * id. The code after the block turns that id into its resource name and throws a
 * NullPointerException, so only a complete set of views reaches the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.velsarex.carousel.mobile.widgets.ImageSwitcher;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import app.views.ViewFinder;

/**
 * Binding for fragment_login, the sign-in screen.
 */
public final class FragmentLoginBinding {
  public final FrameLayout root;

  public final TextView footerText;

  public final ProgressBar loadingIndicator;

  public final Button loginButton;

  public final FullScreenError loginErrorLayout;

  public final ImageSwitcher loginImageSwitcher;

  public final TextView titleText;

  public FragmentLoginBinding(FrameLayout root, TextView footerText, ProgressBar loadingIndicator,
      Button loginButton, FullScreenError loginErrorLayout, ImageSwitcher loginImageSwitcher,
      TextView titleText) {
    this.root = root;
    this.footerText = footerText;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.loginErrorLayout = loginErrorLayout;
    this.loginImageSwitcher = loginImageSwitcher;
    this.titleText = titleText;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_login, null, false);

    // Declared outside the block so the id of the failed lookup can still be read after the break.
    int id;
    // Every break leaves this block and skips its return, so reaching the code after it means a
    // lookup failed.
    missingId: {
      id = R.id.footer_text;
      TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_error_layout;
      FullScreenError loginErrorLayout = (FullScreenError) ViewFinder.findChildViewById(rootView, id);
      if (loginErrorLayout == null) {
        break missingId;
      }

      id = R.id.login_image_switcher;
      ImageSwitcher loginImageSwitcher = (ImageSwitcher) ViewFinder.findChildViewById(rootView, id);
      if (loginImageSwitcher == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no field of the result is null.
      return new FragmentLoginBinding((FrameLayout) rootView, footerText, loadingIndicator,
              loginButton, loginErrorLayout, loginImageSwitcher, titleText);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message names the
    // exact view, for example login_button if the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
