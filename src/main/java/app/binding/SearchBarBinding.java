/*
 * Binds the three views of a search bar, a search icon, a clear icon and an edit text, from an
 * existing view tree, and throws if any of them is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmEditText;

public final class SearchBarBinding {
  public final ImageView imageView;

  public final ImageView clearIcon;

  public final StmEditText editText;

  public SearchBarBinding(ImageView imageView, ImageView clearIcon, StmEditText editText) {
    this.imageView = imageView;
    this.clearIcon = clearIcon;
    this.editText = editText;
  }

  /**
   * Binds the views of layout_search_bar, merged into root.
   */
  public static SearchBarBinding bind(View root) {
    // Set before each lookup, so that a break leaves the failing ID here for the error message.
    int id;
    missingId: {
      id = R.id.search_button;
      // The order matters for the error message: if both search_button and search_edit_text are
      // missing, the message names search_button because it is tried first.
      ImageView searchButton = ViewFinder.findChildViewById(root, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = ViewFinder.findChildViewById(root, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      StmEditText searchEditText = ViewFinder.findChildViewById(root, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new SearchBarBinding(searchButton, searchClearButton, searchEditText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
