/*
 * Holds typed references to the library layout's root LinearLayout, the chip_all chip, the
 * category ChipGroup, the empty-state TextView and the sound RecyclerView. inflate inflates
 * fragment_library and passes the root to bind. bind looks up the four children in a fixed order
 * and stops at the first one absent. That absence ends in a NullPointerException whose message
 * carries the view's full resource name, so a layout edit that drops or renames one of these ids
 * fails as soon as the screen binds.
 */
package com.ralravex.soundbyte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralravex.soundbyte.R;

/**
 * Binding for the library screen: the category chips, the sound list and its empty state.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroupCategories;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView libraryRecycler;

  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAll,
      @NonNull ChipGroup chipGroupCategories, @NonNull TextView emptyState,
      @NonNull RecyclerView libraryRecycler) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipGroupCategories = chipGroupCategories;
    this.emptyState = emptyState;
    this.libraryRecycler = libraryRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply. The addView below does
    // the attaching, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run chip_all, chip_group_categories, empty_state, then library_recycler. If both
    // chip_all and library_recycler were absent, the message would name chip_all, since the first
    // failing lookup breaks out with its id.
    missingId: {
      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_group_categories;
      ChipGroup chipGroupCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategories == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.library_recycler;
      RecyclerView libraryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (libraryRecycler == null) {
        break missingId;
      }

      // Only reached once all four lookups returned a view; the root cast needs the layout's root
      // to be a LinearLayout.
      return new FragmentLibraryBinding((LinearLayout) rootView, chipAll, chipGroupCategories,
          emptyState, libraryRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
