package ui.holders;

import android.widget.Button;
import android.widget.ImageView;

import au.com.velsarex.widgets.core.StmTextView;

/**
 * Views of layout_full_page_error, merged into a FullScreenError by ErrorViewBinder. The
 * constructor stores them as given and does no null checks.
 */
public final class FullScreenErrorBinding {
  public final ImageView appLogo;

  public final ImageView backgroundView;

  public final Button errorButton;

  public final StmTextView errorMessage;

  public final StmTextView errorTitle;

  public FullScreenErrorBinding(ImageView appLogo, ImageView backgroundView, Button errorButton,
      StmTextView errorMessage, StmTextView errorTitle) {
    this.appLogo = appLogo;
    this.backgroundView = backgroundView;
    this.errorButton = errorButton;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }
}
