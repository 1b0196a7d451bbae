/*
 * Binds an already inflated layout_favorites_tile view. bind does not inflate; it only casts the
 * given view and finds the channel image inside it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.velsarex.flash.R;

/**
 * Binding for layout_favorites_tile.
 */
public final class LayoutFavoritesTileBinding {
  public final FrameLayout root;

  public final FrameLayout channelContainer;

  public final ImageView channelImage;

  public LayoutFavoritesTileBinding(FrameLayout root, FrameLayout channelContainer,
      ImageView channelImage) {
    this.root = root;
    this.channelContainer = channelContainer;
    this.channelImage = channelImage;
  }

  public static LayoutFavoritesTileBinding bind(View rootView) {
    // The given view is passed twice, so root and channelContainer are the same FrameLayout.
    return new LayoutFavoritesTileBinding((FrameLayout) rootView, (FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.channel_image));
  }
}
