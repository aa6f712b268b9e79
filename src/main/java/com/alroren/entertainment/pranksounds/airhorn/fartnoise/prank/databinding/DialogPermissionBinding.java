/*
 * Wraps layout R.layout.c in final typed fields: a ConstraintLayout root, a LinearLayoutCompat
 * holding buttons, an ImageView, two MouldyTextViews, and a nested NativeAdsDialogBinding. The
 * included view has the same id, R.id.I0, as in the download dialog binding and is bound through
 * the same nested class, so a change to that nested binding affects both dialogs. inflate creates
 * the tree and delegates to bind. bind checks each required child in turn and throws a
 * NullPointerException naming the first id not found.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the nested binding for the included view, not the view itself, so its own children are
   * reachable from here.
   */
  @NonNull
  public final NativeAdsDialogBinding adsContainer;

  @NonNull
  public final MouldyTextView titleText;

  @NonNull
  public final MouldyTextView messageText;

  public DialogPermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull ImageView iconImage,
      @NonNull NativeAdsDialogBinding adsContainer, @NonNull MouldyTextView titleText,
      @NonNull MouldyTextView messageText) {
    this.rootLayout = rootLayout;
    this.buttonsLayout = buttonsLayout;
    this.iconImage = iconImage;
    this.adsContainer = adsContainer;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still supplies layout params.
    // Attaching is done by hand below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so that on failure the exception reports exactly that
    // id; e.g. a missing R.id.Z yields a message naming R.id.Z even though R.id.u was found.
    int id;
    missingId: {
      id = R.id.u;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.I0;
      View adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      // The nested binding is built before the title and message are checked, so it exists even
      // when a later lookup fails and the method throws.
      NativeAdsDialogBinding binding_adsContainer = NativeAdsDialogBinding.bind(adsContainer);

      id = R.id.f1;
      MouldyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.P1;
      MouldyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is anything but a ConstraintLayout.
      return new DialogPermissionBinding((ConstraintLayout) rootView, buttonsLayout, iconImage,
          binding_adsContainer, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
