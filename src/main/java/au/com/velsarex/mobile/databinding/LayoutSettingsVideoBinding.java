/*
 * Binds layout_settings_video onto a view that already exists, usually one found inside
 * fragment_settings, and keeps references to eight radio buttons and two text views under it. bind
 * inflates nothing, so its lookups search only that view's subtree and the caller keeps ownership
 * of the view.
 */
package au.com.velsarex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import au.com.velsarex.flash.R;

/**
 * Binding for layout_settings_video (included by fragment_settings).
 */
public final class LayoutSettingsVideoBinding {
  public final LinearLayout root;

  public final RadioButton videoWifiOnlyButton;

  public final RadioButton videoWifiCellularButton;

  public final RadioButton videoSdButton;

  public final RadioButton videoHdButton;

  public final RadioButton videoUpNextOn;

  public final RadioButton videoUpNextOff;

  public final TextView videoTimeZoneTextView;

  public final TextView videoTimeZoneGmtTextView;

  public final RadioButton captionClosedOn;

  public final RadioButton captionClosedOff;

  /**
   * Eight parameters are RadioButtons, in on/off or paired order. Swapping two of them compiles
   * and binds the wrong option, so this order must match bind.
   */
  public LayoutSettingsVideoBinding(LinearLayout root, RadioButton videoWifiOnlyButton,
      RadioButton videoWifiCellularButton, RadioButton videoSdButton, RadioButton videoHdButton,
      RadioButton videoUpNextOn, RadioButton videoUpNextOff, TextView videoTimeZoneTextView,
      TextView videoTimeZoneGmtTextView, RadioButton captionClosedOn,
      RadioButton captionClosedOff) {
    this.root = root;
    this.videoWifiOnlyButton = videoWifiOnlyButton;
    this.videoWifiCellularButton = videoWifiCellularButton;
    this.videoSdButton = videoSdButton;
    this.videoHdButton = videoHdButton;
    this.videoUpNextOn = videoUpNextOn;
    this.videoUpNextOff = videoUpNextOff;
    this.videoTimeZoneTextView = videoTimeZoneTextView;
    this.videoTimeZoneGmtTextView = videoTimeZoneGmtTextView;
    this.captionClosedOn = captionClosedOn;
    this.captionClosedOff = captionClosedOff;
  }

  /**
   * rootView must be the included LinearLayout. A null rootView throws NullPointerException, a
   * different root class throws ClassCastException, and an id missing from the subtree leaves that
   * field null.
   */
  public static LayoutSettingsVideoBinding bind(View rootView) {
    return new LayoutSettingsVideoBinding((LinearLayout) rootView,
        (RadioButton) rootView.findViewById(R.id.video_wifi_only_button),
        (RadioButton) rootView.findViewById(R.id.video_wifi_cellular_button),
        (RadioButton) rootView.findViewById(R.id.video_sd_button),
        (RadioButton) rootView.findViewById(R.id.video_hd_button),
        (RadioButton) rootView.findViewById(R.id.video_up_next_on),
        (RadioButton) rootView.findViewById(R.id.video_up_next_off),
        (TextView) rootView.findViewById(R.id.video_time_zone_text_view),
        (TextView) rootView.findViewById(R.id.video_time_zone_gmt_text_view),
        (RadioButton) rootView.findViewById(R.id.caption_closed_on),
        (RadioButton) rootView.findViewById(R.id.caption_closed_off));
  }
}
