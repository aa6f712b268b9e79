/*
 * Binds layout R.layout.d, whose root is a RelativeLayout, unlike the other dialog bindings'
 * ConstraintLayout roots. It exposes a LinearLayoutCompat of stars, two image views and four
 * MouldyTextViews as final fields. inflate produces the view tree and passes it to bind. bind
 * looks up seven children in a fixed order and builds the binding only if every one is present;
 * otherwise it throws a NullPointerException with the resource name of the first absent id.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat starsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView starImage;

  @NonNull
  public final MouldyTextView titleText;

  @NonNull
  public final MouldyTextView messageText;

  @NonNull
  public final MouldyTextView rateNowText;

  @NonNull
  public final MouldyTextView laterText;

  public DialogRateBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayoutCompat starsLayout, @NonNull ImageView iconImage,
      @NonNull AppCompatImageView starImage, @NonNull MouldyTextView titleText,
      @NonNull MouldyTextView messageText, @NonNull MouldyTextView rateNowText,
      @NonNull MouldyTextView laterText) {
    this.rootLayout = rootLayout;
    this.starsLayout = starsLayout;
    this.iconImage = iconImage;
    this.starImage = starImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.rateNowText = rateNowText;
    this.laterText = laterText;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use RelativeLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is controlled by attachToParent; a parent passed here
    // still provides layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; after a break it names the missing view in the
    // exception text.
    int id;
    // Views found before a failure are dropped: if R.id.L1 is missing, the star layout, images,
    // title and message already located are discarded, and the error names L1.
    missingId: {
      id = R.id.u;
      LinearLayoutCompat starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.b0;
      // Declared as AppCompatImageView while iconImage uses plain ImageView; the view with id
      // R.id.b0 in the layout must be an AppCompatImageView or a subclass of it.
      AppCompatImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.i1;
      MouldyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.u1;
      MouldyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.L1;
      MouldyTextView rateNowText = ViewBindings.findChildViewById(rootView, id);
      if (rateNowText == null) {
        break missingId;
      }

      id = R.id.P1;
      MouldyTextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is changed from RelativeLayout
      // without updating this class.
      return new DialogRateBinding((RelativeLayout) rootView, starsLayout, iconImage, starImage,
          titleText, messageText, rateNowText, laterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
