/*
 * Gathers the seven views of the up-next metadata layout in one immutable holder, so callers reach
 * the title, subtitle, info, headline, icon and logo views by field instead of by id.
 */
package ui.holders;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

/**
 * Views of upnext_metadata_view, looked up by UpNextMetadataView and held in final fields.
 */
public final class UpNextMetadataBinding {
  public final ConstraintLayout root;

  public final StmTextView headline;

  public final ImageView headlineIcon;

  public final StmTextView infoTextView;

  public final ImageView linearProviderLogo;

  public final StmTextView subtitleTextView;

  public final TextView titleTextView;

  /**
   * Stores each argument as given, with no null or type checks, so a missing view surfaces only as
   * a NullPointerException when its field is first used.
   */
  public UpNextMetadataBinding(ConstraintLayout root, StmTextView headline, ImageView headlineIcon,
      StmTextView infoTextView, ImageView linearProviderLogo, StmTextView subtitleTextView,
      TextView titleTextView) {
    this.root = root;
    this.headline = headline;
    this.headlineIcon = headlineIcon;
    this.infoTextView = infoTextView;
    this.linearProviderLogo = linearProviderLogo;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }
}
