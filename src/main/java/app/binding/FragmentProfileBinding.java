/*
 * Binds the views of fragment_profile and refuses to build when any of them is absent. inflate
 * creates the layout with no parent and looks up each of the eleven children through ViewFinder,
 * in the same order as the constructor's parameters. A null lookup breaks out of the labeled block
 * with its id kept in id, and the code after the block throws a NullPointerException naming that
 * resource. A binding returned by inflate therefore holds no null view, and getRoot hands back the
 * inflated FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;

/**
 * Holds the views of fragment_profile.
 */
public final class FragmentProfileBinding {
  public final FrameLayout root;

  public final ImageButton backBtn;

  public final TextView titleView;

  public final TextView screenTitleTextView;

  public final TextView screenDescriptionTextView;

  public final EditText profileNameEditText;

  public final TextView avatarTitleTextView;

  public final RecyclerView profileAvatarsRecyclerView;

  public final Button profilePrimaryActionBtn;

  public final Button profileSecondaryActionBtn;

  public final FullScreenError layoutError;

  public final ProgressBar layoutLoading;

  /**
   * Stores the references as given and does no lookups or checks, so a binding built here
   * directly, rather than through inflate, may hold null views.
   */
  public FragmentProfileBinding(FrameLayout root, ImageButton backBtn, TextView titleView, TextView screenTitleTextView, TextView screenDescriptionTextView, EditText profileNameEditText, TextView avatarTitleTextView, RecyclerView profileAvatarsRecyclerView, Button profilePrimaryActionBtn, Button profileSecondaryActionBtn, FullScreenError layoutError, ProgressBar layoutLoading) {
    this.root = root;
    this.backBtn = backBtn;
    this.titleView = titleView;
    this.screenTitleTextView = screenTitleTextView;
    this.screenDescriptionTextView = screenDescriptionTextView;
    this.profileNameEditText = profileNameEditText;
    this.avatarTitleTextView = avatarTitleTextView;
    this.profileAvatarsRecyclerView = profileAvatarsRecyclerView;
    this.profilePrimaryActionBtn = profilePrimaryActionBtn;
    this.profileSecondaryActionBtn = profileSecondaryActionBtn;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
  }

  /**
   * Returns the view inflate created; inflate passed no parent, so the caller must still add it to
   * a container.
   */
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_profile, null, false);

    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.back_btn;
      // Lookups run in the constructor's parameter order, so when several views are missing, the
      // error names the first of them, here the back button.
      ImageButton backBtn = ViewFinder.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.screen_title_text_view;
      TextView screenTitleTextView = ViewFinder.findChildViewById(rootView, id);
      if (screenTitleTextView == null) {
        break missingId;
      }

      id = R.id.screen_description_text_view;
      TextView screenDescriptionTextView = ViewFinder.findChildViewById(rootView, id);
      if (screenDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.profile_name_edit_text;
      EditText profileNameEditText = ViewFinder.findChildViewById(rootView, id);
      if (profileNameEditText == null) {
        break missingId;
      }

      id = R.id.avatar_title_text_view;
      TextView avatarTitleTextView = ViewFinder.findChildViewById(rootView, id);
      if (avatarTitleTextView == null) {
        break missingId;
      }

      id = R.id.profile_avatars_recycler_view;
      RecyclerView profileAvatarsRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (profileAvatarsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_primary_action_btn;
      Button profilePrimaryActionBtn = ViewFinder.findChildViewById(rootView, id);
      if (profilePrimaryActionBtn == null) {
        break missingId;
      }

      id = R.id.profile_secondary_action_btn;
      Button profileSecondaryActionBtn = ViewFinder.findChildViewById(rootView, id);
      if (profileSecondaryActionBtn == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FullScreenError layoutError = ViewFinder.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // The last check; passing it means every one of the eleven lookups returned a view.
      ProgressBar layoutLoading = ViewFinder.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root cast to FrameLayout holds only while fragment_profile's top element is one.
      return new FragmentProfileBinding((FrameLayout) rootView, backBtn, titleView, screenTitleTextView, screenDescriptionTextView, profileNameEditText, avatarTitleTextView, profileAvatarsRecyclerView, profilePrimaryActionBtn, profileSecondaryActionBtn, layoutError, layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, keeps every field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
