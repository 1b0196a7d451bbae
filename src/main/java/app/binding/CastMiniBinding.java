package app.binding;

import android.widget.FrameLayout;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.player.cast.widget.CastMiniView;

/**
 * Holds the views of one cast mini layout. The constructor stores them as given and does no null
 * checks.
 */
public final class CastMiniBinding {
  public final FrameLayout frame;

  public final CastMiniView castMiniView;

  public final FullScreenError errorView;

  public CastMiniBinding(FrameLayout frame, CastMiniView castMiniView, FullScreenError errorView) {
    this.frame = frame;
    this.castMiniView = castMiniView;
    this.errorView = errorView;
  }
}
