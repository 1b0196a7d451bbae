/*
 * Holds a video screen's views: two ConstraintLayouts named root and content, a VideoView, a
 * sponsor image and an AnimatedRevealText.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.AnimatedRevealText;

public final class VideoPlayerBinding {
  public final ConstraintLayout content;

  public final VideoView videoView;

  public final ImageView sponsor;

  public final AnimatedRevealText welcomeText;

  public final ConstraintLayout root;

  /**
   * root and content have the same type; the first argument becomes root and the second becomes
   * content, so swapping them still compiles but binds the wrong layout.
   */
  public VideoPlayerBinding(ConstraintLayout root, ConstraintLayout content, VideoView videoView, ImageView sponsor,
      AnimatedRevealText welcomeText) {
    this.root = root;
    this.content = content;
    this.videoView = videoView;
    this.sponsor = sponsor;
    this.welcomeText = welcomeText;
  }
}
