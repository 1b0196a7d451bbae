/*
 * Inflates the profile-preferences fragment layout with no parent, looks up eight views by ID in a
 * fixed order, and builds a binding from seven of them plus the root cast to FrameLayout. Before
 * each search the ID is stored in id. The first null result therefore breaks out of the labelled
 * block with id naming the absent view, and the code after the block turns that into an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.common.widgets.CheckButton;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar;
import app.views.ViewFinder;

public final class ProfilePreferencesBinding {
  public final FrameLayout root;

  public final RecyclerView recyclerView;

  public final ConstraintLayout contentLayout;

  public final TextView headerTextView;

  public final FullScreenError layoutError;

  public final ViewStub layoutLoading;

  public final CheckButton selectAllButton;

  public final SecondaryAppTopBar topBar;

  /**
   * The first argument fills root and the third fills contentLayout, so the argument names do not
   * match the fields they set; inflate passes the inflated FrameLayout first and the
   * content_layout view third.
   */
  public ProfilePreferencesBinding(FrameLayout frame, RecyclerView recyclerView,
      ConstraintLayout root, TextView headerTextView, FullScreenError errorView,
      ViewStub loadingStub, CheckButton checkButton, SecondaryAppTopBar topBar) {
    this.root = frame;
    this.recyclerView = recyclerView;
    this.contentLayout = root;
    this.headerTextView = headerTextView;
    this.layoutError = errorView;
    this.layoutLoading = loadingStub;
    this.selectAllButton = checkButton;
    this.topBar = topBar;
  }

  public static ProfilePreferencesBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_profile_preferences, null, false);

    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      // app_logo is checked first, so a layout that lacks it fails here before any later ID is
      // tried.
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.channels_recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FullScreenError layoutError = (FullScreenError) ViewFinder.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ViewStub layoutLoading = (ViewStub) ViewFinder.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      CheckButton selectAllButton = (CheckButton) ViewFinder.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      SecondaryAppTopBar topBar = (SecondaryAppTopBar) ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown, even though all eight lookups have passed.
      return new ProfilePreferencesBinding((FrameLayout) rootView, recyclerView, contentLayout,
              headerTextView, layoutError, layoutLoading, selectAllButton, topBar);
    }
    // getResourceName returns the package:type/entry form, so if select_all_button is missing the
    // message ends in id/select_all_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
