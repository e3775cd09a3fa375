/*
 * Wraps one sound button card, holding its play button, playback progress indicator, category
 * label and name label. The one-argument inflate passes a null parent and no attach flag to the
 * full inflate, and both overloads end in bind. Bind looks up the four children in a fixed order
 * and throws on the first one that is missing, so a constructed binding always holds four non-null
 * views. A list adapter or screen can keep the binding and reach the card through getRoot.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralravex.soundbyte.R;

public final class ItemSoundButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnPlaySound;

  @NonNull
  public final LinearProgressIndicator playbackIndicator;

  @NonNull
  public final TextView soundButtonCategory;

  @NonNull
  public final TextView soundButtonName;

  private ItemSoundButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnPlaySound, @NonNull LinearProgressIndicator playbackIndicator,
      @NonNull TextView soundButtonCategory, @NonNull TextView soundButtonName) {
    this.rootView = rootView;
    this.btnPlaySound = btnPlaySound;
    this.playbackIndicator = playbackIndicator;
    this.soundButtonCategory = soundButtonCategory;
    this.soundButtonName = soundButtonName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the card's
    // own layout_ attributes from the XML are dropped until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view itself;
    // attachToParent decides alone whether addView runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sound_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from the play button to the name label, and the first null exits the block, so
    // only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.btn_play_sound;
      ImageButton btnPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySound == null) {
        break missingId;
      }

      id = R.id.playback_indicator;
      LinearProgressIndicator playbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playbackIndicator == null) {
        break missingId;
      }

      id = R.id.sound_button_category;
      TextView soundButtonCategory = ViewBindings.findChildViewById(rootView, id);
      if (soundButtonCategory == null) {
        break missingId;
      }

      id = R.id.sound_button_name;
      TextView soundButtonName = ViewBindings.findChildViewById(rootView, id);
      if (soundButtonName == null) {
        break missingId;
      }

      // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemSoundButtonBinding((MaterialCardView) rootView, btnPlaySound, playbackIndicator,
          soundButtonCategory, soundButtonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
