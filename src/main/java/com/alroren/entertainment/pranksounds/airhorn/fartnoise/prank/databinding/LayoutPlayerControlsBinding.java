/*
 * Holds typed references to the loop checkbox, timer button and timer label of
 * R.layout.layout_player_controls, plus a nested LayoutProgressBarBinding for the view with id
 * layout_volume. bind checks the three plain views and then the volume view, in that order, and
 * fails on the first missing id. The volume view it finds is handed to
 * LayoutProgressBarBinding.bind as that binding's root. Both bindings therefore share one view
 * tree, and the nested one never inflates a second copy.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the player's controls: loop, timer button and label, and the volume bar.
 */
public final class LayoutPlayerControlsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxLoop;

  @NonNull
  public final ImageView btnTimer;

  @NonNull
  public final TextView tvTimerOption;

  /**
   * Wraps the layout_volume view found inside this root and builds no tree of its own.
   */
  @NonNull
  public final LayoutProgressBarBinding volumeBinding;

  public LayoutPlayerControlsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxLoop,
      @NonNull ImageView btnTimer, @NonNull TextView tvTimerOption,
      @NonNull LayoutProgressBarBinding volumeBinding) {
    this.rootView = rootView;
    this.checkboxLoop = checkboxLoop;
    this.btnTimer = btnTimer;
    this.tvTimerOption = tvTimerOption;
    this.volumeBinding = volumeBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerControlsBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.checkbox_loop;
      CheckBox checkboxLoop = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLoop == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      ImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_option;
      TextView tvTimerOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerOption == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      // Looked up as a plain View because only its presence is checked here; its children are
      // typed by the nested binding.
      View volumeBinding = ViewBindings.findChildViewById(rootView, id);
      if (volumeBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind passes up unchanged; the message below only ever names
      // ids looked up in this method.
      LayoutProgressBarBinding binding_volumeBinding = LayoutProgressBarBinding.bind(volumeBinding);

      // The root cast requires a LinearLayout, or bind throws a ClassCastException.
      return new LayoutPlayerControlsBinding((LinearLayout) rootView, checkboxLoop, btnTimer,
          tvTimerOption, binding_volumeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
