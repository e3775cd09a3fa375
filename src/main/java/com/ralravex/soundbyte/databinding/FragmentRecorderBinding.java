/*
 * Holds typed references to the recorder layout's root LinearLayout and its seven required
 * children: three MaterialButtons, the category Spinner, the duration TextView, the name EditText
 * and the app's WaveformView. inflate inflates fragment_recorder and passes the root to bind. bind
 * looks the children up one by one and builds the binding only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing id, so a layout change that drops or
 * renames any of these ids fails at bind time rather than later, when a field is used.
 */
package com.ralravex.soundbyte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralravex.soundbyte.R;
import com.ralravex.soundbyte.ui.recorder.WaveformView;

/**
 * Binding for the recorder screen: duration, waveform, record button, name, category, and the
 * save and discard buttons.
 */
public final class FragmentRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDiscard;

  @NonNull
  public final MaterialButton btnRecord;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView recordingDuration;

  @NonNull
  public final EditText soundNameInput;

  @NonNull
  public final WaveformView waveform;

  private FragmentRecorderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDiscard,
      @NonNull MaterialButton btnRecord, @NonNull MaterialButton btnSave,
      @NonNull Spinner categorySpinner, @NonNull TextView recordingDuration,
      @NonNull EditText soundNameInput, @NonNull WaveformView waveform) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.categorySpinner = categorySpinner;
    this.recordingDuration = recordingDuration;
    this.soundNameInput = soundNameInput;
    this.waveform = waveform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params. Attaching happens
    // through addView when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, btn_discard through waveform, and each one first stores its id
    // so the exception after the block can name the one that failed.
    missingId: {
      id = R.id.btn_discard;
      MaterialButton btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.btn_record;
      MaterialButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.recording_duration;
      TextView recordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordingDuration == null) {
        break missingId;
      }

      id = R.id.sound_name_input;
      EditText soundNameInput = ViewBindings.findChildViewById(rootView, id);
      if (soundNameInput == null) {
        break missingId;
      }

      id = R.id.waveform;
      // The view under the waveform id must be a WaveformView, the custom view that draws the
      // recording's amplitudes.
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // The root cast needs fragment_recorder's root to be a LinearLayout. Every child passed here
      // is non-null, because each null broke out above.
      return new FragmentRecorderBinding((LinearLayout) rootView, btnDiscard, btnRecord, btnSave,
          categorySpinner, recordingDuration, soundNameInput, waveform);
    }
    // getResourceName yields a full name of the form package:id/name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
