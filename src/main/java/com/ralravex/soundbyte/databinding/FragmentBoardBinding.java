/*
 * Holds typed references to the board layout's root FrameLayout, its RecyclerView and its
 * empty-state TextView. inflate inflates fragment_board and hands the root to bind. bind checks
 * board_recycler and then empty_state, and returns the binding only when both are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first view missing.
 */
package com.ralravex.soundbyte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravex.soundbyte.R;

/**
 * Binding for the board screen: the sound grid and its empty state.
 */
public final class FragmentBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView boardRecycler;

  @NonNull
  public final TextView emptyState;

  private FragmentBoardBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView boardRecycler,
      @NonNull TextView emptyState) {
    this.rootView = rootView;
    this.boardRecycler = boardRecycler;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is a separate addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.board_recycler;
      RecyclerView boardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boardRecycler == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentBoardBinding((FrameLayout) rootView, boardRecycler, emptyState);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
