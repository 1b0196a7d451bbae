/*
 * Looks up the single image_view child under a merged top-bar root and keeps both. bind throws
 * NullPointerException naming image_view when it is absent.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import au.com.velsarex.flash.R;
import app.views.ViewFinder;

/**
 * Binding for view_primary_app_top_bar, merged into a PrimaryAppTopBar: the logo image.
 */
public final class PrimaryAppTopBarBinding {
  public final View root;

  public final ImageView imageView;

  public PrimaryAppTopBarBinding(View root, ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  /**
   * rootView is kept without a cast, so bind accepts any host view that the layout was merged
   * into.
   */
  public static PrimaryAppTopBarBinding bind(View rootView) {
    int id = R.id.image_view;
    ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PrimaryAppTopBarBinding(rootView, imageView);
  }
}
