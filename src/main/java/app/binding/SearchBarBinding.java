package app.binding;

import android.widget.ImageView;

import au.com.velsarex.widgets.core.StmEditText;

public final class SearchBarBinding {
  public final ImageView imageView;

  public final ImageView clearIcon;

  public final StmEditText editText;

  /**
   * imageView and clearIcon are both ImageView, so passing them the other way round compiles
   * silently.
   */
  public SearchBarBinding(ImageView imageView, ImageView clearIcon, StmEditText editText) {
    this.imageView = imageView;
    this.clearIcon = clearIcon;
    this.editText = editText;
  }
}
