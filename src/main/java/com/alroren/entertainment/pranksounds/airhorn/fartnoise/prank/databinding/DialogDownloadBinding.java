/*
 * Binds layout R.layout.b into final typed fields: a ConstraintLayout root, two ImageViews, two
 * MouldyTextViews, and a nested NativeAdsDialogBinding for the included view with id R.id.I0.
 * inflate builds the tree and hands it to bind. bind resolves the children in a fixed order (icon,
 * close, ads, title, message) and stops at the first missing one. It then throws a
 * NullPointerException whose message carries that view's resource name; otherwise it passes all
 * views to the constructor, which stores each one once.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * The included view is kept as its own binding instead of a bare View, so its children are
   * reached through this field.
   */
  @NonNull
  public final NativeAdsDialogBinding adsContainer;

  @NonNull
  public final MouldyTextView titleText;

  @NonNull
  public final MouldyTextView messageText;

  public DialogDownloadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull ImageView closeImage,
      @NonNull NativeAdsDialogBinding adsContainer, @NonNull MouldyTextView titleText,
      @NonNull MouldyTextView messageText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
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
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, though a given parent still shapes its
    // layout params. attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.O;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.c0;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.I0;
      // Fetched as a plain View because it is handed to NativeAdsDialogBinding.bind instead of
      // being cast to a widget type.
      View adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      // This runs before the title and message lookups, so the nested bind is already done even if
      // a later lookup then fails and this method throws.
      NativeAdsDialogBinding binding_adsContainer = NativeAdsDialogBinding.bind(adsContainer);

      id = R.id.f1;
      MouldyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.I1;
      MouldyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogDownloadBinding((ConstraintLayout) rootView, iconImage, closeImage,
          binding_adsContainer, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
