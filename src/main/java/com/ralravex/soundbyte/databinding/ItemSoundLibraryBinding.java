/*
 * Wraps one sound library card: delete, favorite and play buttons, plus text views for category,
 * duration and name. Inflating goes through the full inflate overload and then bind, which finds
 * all six children below the root before any instance is created. A failed lookup ends bind with a
 * NullPointerException that names the missing id. After that, callers read the public final fields
 * and getRoot and never look views up again.
 */
package com.ralravex.soundbyte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralravex.soundbyte.R;

public final class ItemSoundLibraryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The three ImageButton fields are told apart only by their ids, so a layout that swaps
   * btn_delete and btn_play swaps what these fields point to without any error.
   */
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView soundCategory;

  @NonNull
  public final TextView soundDuration;

  @NonNull
  public final TextView soundName;

  private ItemSoundLibraryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnFavorite,
      @NonNull ImageButton btnPlay, @NonNull TextView soundCategory,
      @NonNull TextView soundDuration, @NonNull TextView soundName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.soundCategory = soundCategory;
    this.soundDuration = soundDuration;
    this.soundName = soundName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that parent's layout params apply, and it is added
    // only when attachToParent is true; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sound_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order, and each reassigns id before searching. A break therefore leaves
    // the failing id for the code after the block; for example, a missing duration label gives a
    // message naming sound_duration.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.sound_category;
      TextView soundCategory = ViewBindings.findChildViewById(rootView, id);
      if (soundCategory == null) {
        break missingId;
      }

      id = R.id.sound_duration;
      TextView soundDuration = ViewBindings.findChildViewById(rootView, id);
      if (soundDuration == null) {
        break missingId;
      }

      id = R.id.sound_name;
      TextView soundName = ViewBindings.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      // The root is assumed to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemSoundLibraryBinding((MaterialCardView) rootView, btnDelete, btnFavorite,
          btnPlay, soundCategory, soundDuration, soundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
