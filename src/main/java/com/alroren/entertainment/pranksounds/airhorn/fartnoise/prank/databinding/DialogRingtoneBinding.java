/*
 * Binds layout R.layout.f, the largest of these dialogs, into final typed fields. It exposes a
 * ConstraintLayout root, three LinearLayoutCompat rows, one AppCompatImageView and six
 * MouldyTextViews. inflate creates the tree and delegates to bind. bind resolves ten children in a
 * fixed sequence and constructs the binding only when all are found. At the first missing child it
 * throws a NullPointerException whose message includes that child's resource name. Changing the
 * layout therefore means keeping every bound id present with a compatible view type.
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

public final class DialogRingtoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MouldyTextView titleText;

  @NonNull
  public final MouldyTextView subtitleText;

  @NonNull
  public final MouldyTextView firstOptionText;

  @NonNull
  public final MouldyTextView secondOptionText;

  @NonNull
  public final MouldyTextView thirdOptionText;

  /**
   * The one field whose name matches its resource id, R.id.tv_no, directly.
   */
  @NonNull
  public final MouldyTextView tvNo;

  /**
   * Takes all eleven views positionally; the argument order in bind must match this parameter
   * order, because several parameters share a type and a swap would compile without error.
   */
  public DialogRingtoneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat secondRow,
      @NonNull LinearLayoutCompat thirdRow, @NonNull AppCompatImageView iconImage,
      @NonNull MouldyTextView titleText, @NonNull MouldyTextView subtitleText,
      @NonNull MouldyTextView firstOptionText, @NonNull MouldyTextView secondOptionText,
      @NonNull MouldyTextView thirdOptionText, @NonNull MouldyTextView tvNo) {
    this.rootLayout = rootLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.thirdOptionText = thirdOptionText;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a parent, if given, still determines layout params.
    // attachToParent true then adds the root to the parent, which must not be null.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingtoneBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup as it is made, so the exception after a break refers to the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.p;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.r;
      LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.u;
      LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.Z;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.c1;
      MouldyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f1;
      MouldyTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.u1;
      MouldyTextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.v1;
      MouldyTextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.B1;
      MouldyTextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the nine earlier views were all found.
      // The message then reads "Missing required view with ID: " followed by a name ending in
      // id/tv_no.
      id = R.id.tv_no;
      MouldyTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogRingtoneBinding((ConstraintLayout) rootView, firstRow, secondRow, thirdRow,
          iconImage, titleText, subtitleText, firstOptionText, secondOptionText, thirdOptionText,
          tvNo);
    }
    // getResourceName yields the package, type and entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
