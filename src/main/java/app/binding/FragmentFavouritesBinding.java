/*
 * Holds direct references to the views of the fragment_favourites layout, so a screen can reach
 * them without repeated lookups. The static inflate builds the tree with no parent, then finds
 * each child by id and passes it to the constructor, which only stores the references. No child is
 * null-checked here, unlike the bindings that use ViewFinder, so a missing id leaves a null field
 * instead of throwing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.common.widgets.FullScreenError;
import au.com.velsarex.flash.R;

/**
 * Binding for fragment_favourites.
 */
public final class FragmentFavouritesBinding {
  public final FrameLayout root;

  public final RecyclerView channelsRecyclerview;

  public final LinearLayout emptyContainer;

  public final TextView titleTextView;

  public final TextView messageTextView;

  public final ProgressBar layoutLoading;

  public final FullScreenError layoutError;

  public final Button manageFavouritesButton;

  public FragmentFavouritesBinding(FrameLayout root, RecyclerView channelsRecyclerview,
      LinearLayout emptyContainer, TextView titleTextView, TextView messageTextView,
      ProgressBar layoutLoading, FullScreenError layoutError, Button manageFavouritesButton) {
    this.root = root;
    this.channelsRecyclerview = channelsRecyclerview;
    this.emptyContainer = emptyContainer;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.layoutLoading = layoutLoading;
    this.layoutError = layoutError;
    this.manageFavouritesButton = manageFavouritesButton;
  }

  public static FragmentFavouritesBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, this returns the layout's own root, and the
    // caller must add it to a container itself; the root's XML layout params are not generated
    // without a parent.
    View rootView = inflater.inflate(R.layout.fragment_favourites, null, false);
    return new FragmentFavouritesBinding((FrameLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.channels_recyclerview),
        (LinearLayout) rootView.findViewById(R.id.empty_container),
        (TextView) rootView.findViewById(R.id.title_text_view),
        (TextView) rootView.findViewById(R.id.message_text_view),
        (ProgressBar) rootView.findViewById(R.id.layout_loading),
        (FullScreenError) rootView.findViewById(R.id.layout_error),
        (Button) rootView.findViewById(R.id.manage_favourites_button));
  }
}
