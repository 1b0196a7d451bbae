/*
 * Inflates fragment_hud_extra_info and keeps references to its FrameLayout root and nineteen child
 * views: a background, a scroll view and its container, three images, nine text views, a divider,
 * a watchlist row and its button, and a loading indicator. The static inflate finds each child
 * under the unattached root and passes them all to the constructor, which only stores them.
 * Callers attach root and fill the views through these fields.
 */
package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.velsarex.flash.R;

/**
 * Binding for fragment_hud_extra_info.
 */
public final class FragmentHudExtraInfoBinding {
  public final FrameLayout root;

  /**
   * A plain View, so the layout may use any view class under this id.
   */
  public final View hudBackground;

  public final ScrollView hudScrollView;

  public final LinearLayout hudExtraInfoContainer;

  public final ImageView linearProviderLogo;

  public final ImageView hudHeadlineIcon;

  public final TextView hudHeadlineText;

  public final TextView hudTitleTextView;

  public final TextView hudEpisodeTitleText;

  public final TextView hudInfoTextView;

  public final ImageView hudQualityBadge;

  public final TextView hudTagsText;

  public final View lineDivider;

  /**
   * addToWatchlist is the LinearLayout row and hudWatchlistButton the ImageButton; they are
   * separate views with separate ids.
   */
  public final LinearLayout addToWatchlist;

  public final ImageButton hudWatchlistButton;

  public final TextView hudSynopsisTextFirst;

  public final TextView hudSynopsisTextSecond;

  public final TextView hudCastCrewText;

  public final TextView hudErrorMessage;

  public final ProgressBar hudLoadingIndicator;

  /**
   * Nine parameters are TextViews, three are ImageViews, two are plain Views and two are
   * LinearLayouts. Swapping two arguments of the same type compiles and silently binds the wrong
   * views, so this order must stay in step with inflate.
   */
  public FragmentHudExtraInfoBinding(FrameLayout root,
      View hudBackground,
      ScrollView hudScrollView,
      LinearLayout hudExtraInfoContainer,
      ImageView linearProviderLogo,
      ImageView hudHeadlineIcon,
      TextView hudHeadlineText,
      TextView hudTitleTextView,
      TextView hudEpisodeTitleText,
      TextView hudInfoTextView,
      ImageView hudQualityBadge,
      TextView hudTagsText,
      View lineDivider,
      LinearLayout addToWatchlist,
      ImageButton hudWatchlistButton,
      TextView hudSynopsisTextFirst,
      TextView hudSynopsisTextSecond,
      TextView hudCastCrewText,
      TextView hudErrorMessage,
      ProgressBar hudLoadingIndicator) {
    this.root = root;
    this.hudBackground = hudBackground;
    this.hudScrollView = hudScrollView;
    this.hudExtraInfoContainer = hudExtraInfoContainer;
    this.linearProviderLogo = linearProviderLogo;
    this.hudHeadlineIcon = hudHeadlineIcon;
    this.hudHeadlineText = hudHeadlineText;
    this.hudTitleTextView = hudTitleTextView;
    this.hudEpisodeTitleText = hudEpisodeTitleText;
    this.hudInfoTextView = hudInfoTextView;
    this.hudQualityBadge = hudQualityBadge;
    this.hudTagsText = hudTagsText;
    this.lineDivider = lineDivider;
    this.addToWatchlist = addToWatchlist;
    this.hudWatchlistButton = hudWatchlistButton;
    this.hudSynopsisTextFirst = hudSynopsisTextFirst;
    this.hudSynopsisTextSecond = hudSynopsisTextSecond;
    this.hudCastCrewText = hudCastCrewText;
    this.hudErrorMessage = hudErrorMessage;
    this.hudLoadingIndicator = hudLoadingIndicator;
  }

  public static FragmentHudExtraInfoBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, so its layout_ attributes
    // wait for the container the caller adds it to.
    View rootView = inflater.inflate(R.layout.fragment_hud_extra_info, null, false);
    // A missing id leaves its field null, and a view of another class throws ClassCastException.
    // The (View) casts never fail, because every view is a View.
    return new FragmentHudExtraInfoBinding((FrameLayout) rootView,
        (View) rootView.findViewById(R.id.hud_background),
        (ScrollView) rootView.findViewById(R.id.hud_scroll_view),
        (LinearLayout) rootView.findViewById(R.id.hud_extra_info_container),
        (ImageView) rootView.findViewById(R.id.linear_provider_logo),
        (ImageView) rootView.findViewById(R.id.hud_headline_icon),
        (TextView) rootView.findViewById(R.id.hud_headline_text),
        (TextView) rootView.findViewById(R.id.hud_title_text_view),
        (TextView) rootView.findViewById(R.id.hud_episode_title_text),
        (TextView) rootView.findViewById(R.id.hud_info_text_view),
        (ImageView) rootView.findViewById(R.id.hud_quality_badge),
        (TextView) rootView.findViewById(R.id.hud_tags_text),
        (View) rootView.findViewById(R.id.line_divider),
        (LinearLayout) rootView.findViewById(R.id.add_to_watchlist),
        (ImageButton) rootView.findViewById(R.id.hud_watchlist_button),
        (TextView) rootView.findViewById(R.id.hud_synopsis_text_first),
        (TextView) rootView.findViewById(R.id.hud_synopsis_text_second),
        (TextView) rootView.findViewById(R.id.hud_cast_crew_text),
        (TextView) rootView.findViewById(R.id.hud_error_message),
        (ProgressBar) rootView.findViewById(R.id.hud_loading_indicator));
  }
}
