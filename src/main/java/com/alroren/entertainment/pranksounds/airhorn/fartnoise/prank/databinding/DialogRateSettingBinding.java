/*
 * Exposes layout R.layout.e through final typed fields: a ConstraintLayout root, two
 * LinearLayoutCompat groups, an AppCompatImageView, and three MouldyTextViews. Either inflate
 * overload builds the tree and calls bind. bind can also wrap an existing view. It resolves six
 * required children in order (header, icon, options, title, first option, second option) and
 * throws a NullPointerException naming the first one missing, so a returned binding never carries
 * a null view.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

public final class DialogRateSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * A separate group from headerLayout; both are bound, so each must be present in the layout
   * under its own id.
   */
  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @NonNull
  public final MouldyTextView titleText;

  @NonNull
  public final MouldyTextView firstOptionText;

  @NonNull
  public final MouldyTextView secondOptionText;

  public DialogRateSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat headerLayout, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayoutCompat optionsLayout, @NonNull MouldyTextView titleText,
      @NonNull MouldyTextView firstOptionText, @NonNull MouldyTextView secondOptionText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.optionsLayout = optionsLayout;
    this.titleText = titleText;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, although a non-null parent still sets layout params.
    // attachToParent true attaches it explicitly and then requires a non-null parent.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateSettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it names the failing id once control jumps past the
    // block.
    int id;
    // Lookups stop at the first miss. If both R.id.v0 and R.id.P1 are absent, only R.id.v0 is
    // reported, because the checks after it never run.
    missingId: {
      id = R.id.u;
      LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.b0;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.v0;
      LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.u1;
      MouldyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.L1;
      MouldyTextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.P1;
      MouldyTextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogRateSettingBinding((ConstraintLayout) rootView, headerLayout, iconImage,
          optionsLayout, titleText, firstOptionText, secondOptionText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error shows which view entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
