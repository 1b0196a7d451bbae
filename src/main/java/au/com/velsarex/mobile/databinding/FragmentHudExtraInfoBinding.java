package au.com.velsarex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

  public final ScrollView hudScrollView;

  public final LinearLayout hudExtraInfoContainer;

  public final ImageView linearProviderLogo;

  public final TextView hudErrorMessage;

  public final ProgressBar hudLoadingIndicator;

  public FragmentHudExtraInfoBinding(FrameLayout root, ScrollView hudScrollView,
      LinearLayout hudExtraInfoContainer, ImageView linearProviderLogo, TextView hudErrorMessage,
      ProgressBar hudLoadingIndicator) {
    this.root = root;
    this.hudScrollView = hudScrollView;
    this.hudExtraInfoContainer = hudExtraInfoContainer;
    this.linearProviderLogo = linearProviderLogo;
    this.hudErrorMessage = hudErrorMessage;
    this.hudLoadingIndicator = hudLoadingIndicator;
  }

  public static FragmentHudExtraInfoBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_hud_extra_info, null, false);
    return new FragmentHudExtraInfoBinding((FrameLayout) rootView,
        (ScrollView) rootView.findViewById(R.id.hud_scroll_view),
        (LinearLayout) rootView.findViewById(R.id.hud_extra_info_container),
        (ImageView) rootView.findViewById(R.id.linear_provider_logo),
        (TextView) rootView.findViewById(R.id.hud_error_message),
        (ProgressBar) rootView.findViewById(R.id.hud_loading_indicator));
  }
}
