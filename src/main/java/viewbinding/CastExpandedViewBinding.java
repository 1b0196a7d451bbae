/*
 * Gives typed, final references to the eighteen views of the expanded cast controller, so callers
 * use fields instead of repeated id lookups. inflate builds the layout and passes its root to
 * bind. bind finds the seventeen child views by id in a fixed order, casts the root itself to
 * LinearLayout, and hands everything to the constructor; getRoot later returns that root. A layout
 * missing any required id fails the whole bind with the first missing id's name, so a binding that
 * bind returns holds every child it looked up.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.player.cast.widget.CustomTimeBar;

/**
 * Views of cast_expanded_view, the in-session cast controller CastExpandedView inflates into
 * itself: a top layout with the title and the route button and a bottom layout with the controls,
 * the time bar and the custom action buttons. The constructor stores them as given and does no
 * null checks.
 */
public final class CastExpandedViewBinding {
  /**
   * The root itself is never looked up by id; it is the view bind was given, cast to LinearLayout.
   */
  public final LinearLayout castControlRoot;

  public final ConstraintLayout castControlTopLayout;

  public final TextView castControlTitle;

  public final MediaRouteButton castControlMediaRouteBtn;

  public final ConstraintLayout castControlBottomLayout;

  public final ImageView castControlRwBtn;

  public final ImageView castControlPlayPauseBtn;

  public final ImageView castControlFfBtn;

  public final ImageView castControlPlaySpeedBtn;

  public final View castControlLiveBtn;

  public final ProgressBar castControlProgressBar;

  public final LinearLayout castControlTimeContainer;

  public final TextView castControlPosition;

  public final View castControlTimeSeparator;

  public final TextView castControlDuration;

  public final CustomTimeBar castControlTimeBar;

  public final Button mainActionButton;

  public final Button secondaryButton;

  public CastExpandedViewBinding(LinearLayout castControlRoot, ConstraintLayout castControlTopLayout,
      TextView castControlTitle, MediaRouteButton castControlMediaRouteBtn,
      ConstraintLayout castControlBottomLayout,
      ImageView castControlRwBtn, ImageView castControlPlayPauseBtn, ImageView castControlFfBtn,
      ImageView castControlPlaySpeedBtn, View castControlLiveBtn,
      ProgressBar castControlProgressBar, LinearLayout castControlTimeContainer,
      TextView castControlPosition, View castControlTimeSeparator, TextView castControlDuration,
      CustomTimeBar castControlTimeBar, Button mainActionButton, Button secondaryButton) {
    this.castControlRoot = castControlRoot;
    this.castControlTopLayout = castControlTopLayout;
    this.castControlTitle = castControlTitle;
    this.castControlMediaRouteBtn = castControlMediaRouteBtn;
    this.castControlBottomLayout = castControlBottomLayout;
    this.castControlRwBtn = castControlRwBtn;
    this.castControlPlayPauseBtn = castControlPlayPauseBtn;
    this.castControlFfBtn = castControlFfBtn;
    this.castControlPlaySpeedBtn = castControlPlaySpeedBtn;
    this.castControlLiveBtn = castControlLiveBtn;
    this.castControlProgressBar = castControlProgressBar;
    this.castControlTimeContainer = castControlTimeContainer;
    this.castControlPosition = castControlPosition;
    this.castControlTimeSeparator = castControlTimeSeparator;
    this.castControlDuration = castControlDuration;
    this.castControlTimeBar = castControlTimeBar;
    this.mainActionButton = mainActionButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Returns the same view bind received, which for inflate is the newly inflated layout.
   */
  public LinearLayout getRoot() {
    return castControlRoot;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the root still gets
   * layout params from parent but is added here by addView. A null parent with attachToParent true
   * therefore throws at addView; either way the binding is for the new layout.
   */
  public static CastExpandedViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_expanded_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from rootView's children or throws if any is absent. rootView must be a
   * LinearLayout, since the cast at the return throws ClassCastException otherwise.
   */
  public static CastExpandedViewBinding bind(View rootView) {
    int id;
    // The labeled block is one shared exit for every missing view: each step sets id before its
    // lookup, so after a break id names exactly the lookup that failed, and later lookups are
    // skipped.
    missingId: {
      id = R.id.cast_control_top_layout;
      ConstraintLayout topLayout = ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) break missingId;
      id = R.id.cast_control_title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.cast_control_media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewFinder.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) break missingId;
      id = R.id.cast_control_bottom_layout;
      ConstraintLayout bottomLayout = ViewFinder.findChildViewById(rootView, id);
      if (bottomLayout == null) break missingId;
      id = R.id.cast_control_rw_btn;
      ImageView rwBtn = ViewFinder.findChildViewById(rootView, id);
      if (rwBtn == null) break missingId;
      id = R.id.cast_control_play_pause_btn;
      ImageView playPauseBtn = ViewFinder.findChildViewById(rootView, id);
      if (playPauseBtn == null) break missingId;
      id = R.id.cast_control_ff_btn;
      ImageView ffBtn = ViewFinder.findChildViewById(rootView, id);
      if (ffBtn == null) break missingId;
      id = R.id.cast_control_play_speed_btn;
      ImageView playSpeedBtn = ViewFinder.findChildViewById(rootView, id);
      if (playSpeedBtn == null) break missingId;
      id = R.id.cast_control_live_btn;
      View liveBtn = ViewFinder.findChildViewById(rootView, id);
      if (liveBtn == null) break missingId;
      id = R.id.cast_control_progress_bar;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.cast_control_time_container;
      LinearLayout timeContainer = ViewFinder.findChildViewById(rootView, id);
      if (timeContainer == null) break missingId;
      id = R.id.cast_control_position;
      TextView position = ViewFinder.findChildViewById(rootView, id);
      if (position == null) break missingId;
      id = R.id.cast_control_time_separator;
      View timeSeparator = ViewFinder.findChildViewById(rootView, id);
      if (timeSeparator == null) break missingId;
      id = R.id.cast_control_duration;
      TextView duration = ViewFinder.findChildViewById(rootView, id);
      if (duration == null) break missingId;
      id = R.id.cast_control_time_bar;
      CustomTimeBar timeBar = ViewFinder.findChildViewById(rootView, id);
      if (timeBar == null) break missingId;
      id = R.id.main_action_button;
      Button mainActionButton = ViewFinder.findChildViewById(rootView, id);
      if (mainActionButton == null) break missingId;
      id = R.id.secondary_button;
      Button secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) break missingId;

      // Reached only when all seventeen lookups returned non-null; the root is cast, not checked.
      return new CastExpandedViewBinding((LinearLayout) rootView, topLayout, title, mediaRouteBtn,
          bottomLayout,
          rwBtn, playPauseBtn, ffBtn, playSpeedBtn, liveBtn, progressBar, timeContainer, position,
          timeSeparator, duration, timeBar, mainActionButton, secondaryButton);
    }
    // getResourceName gives the full package:type/entry name, so a missing title yields a message
    // ending in the cast_control_title entry. The local variable may share the label's name
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers see for a layout lacking a required view; no binding
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
