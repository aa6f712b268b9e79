/*
 * Collects final, non-null references to the views of a NativeAdView-rooted layout that uses a
 * ConstraintLayout body, left and right LinearLayouts, a RatingBar and two extra text views.
 * inflate always ends in bind, and bind also works on an existing root. bind checks twelve child
 * ids in a fixed order and casts the root for both rootView and adView. On the first null lookup
 * it gives up and throws a NullPointerException naming that id. Its set of ids matches
 * NativeAdsPlayBinding except that Z0 replaces J0, and its contentLayout is a ConstraintLayout,
 * not a LinearLayoutCompat.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdsSmallBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageFilterView iconImage;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * adView is not found by id. It is the same object as rootView, because bind assigns the cast
   * root to both.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Group mediaGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * headlineTextSub is a second TextView, separate from headlineText and found under a different
   * id. Writing to one does not change the other.
   */
  @NonNull
  public final TextView headlineTextSub;

  @NonNull
  public final TextView priceText;

  public NativeAdsSmallBinding(@NonNull NativeAdView rootView,
      @NonNull TextView advertiserText, @NonNull TextView bodyText,
      @NonNull AppCompatButton callToActionButton, @NonNull TextView headlineText,
      @NonNull ImageFilterView iconImage, @NonNull RatingBar ratingBar,
      @NonNull NativeAdView adView, @NonNull Group mediaGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView headlineTextSub,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.advertiserText = advertiserText;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.ratingBar = ratingBar;
    this.adView = adView;
    this.mediaGroup = mediaGroup;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.headlineTextSub = headlineTextSub;
    this.priceText = priceText;
  }

  @NonNull
  public NativeAdView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated layout and not the parent. A non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsSmallBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below, and id keeps the id just tried. For
    // example, if every lookup succeeds until the one for R.id.B0, the message names that id, and
    // the later ids are never checked.
    missingId: {
      id = R.id.c;
      // The generic result of findChildViewById is assigned to the declared type, so a view of
      // another class under this id throws a ClassCastException instead of taking the missing-id
      // path.
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.d;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.g;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.h;
      ImageFilterView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.j;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a NativeAdView throws a
      // ClassCastException outside the labeled block's handling.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.G;
      Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaGroup == null) {
        break missingId;
      }

      id = R.id.l0;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.B0;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The same id that NativeAdsScaleHeightBinding uses for its advertiserText is bound here as
      // headlineTextSub. Each binding names the view by its own field.
      id = R.id.Z0;
      TextView headlineTextSub = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextSub == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // All twelve lookups have passed by this point, so every argument is non-null when the
      // constructor runs.
      return new NativeAdsSmallBinding((NativeAdView) rootView, advertiserText, bodyText,
          callToActionButton, headlineText, iconImage, ratingBar, adView, mediaGroup,
          contentLayout, leftLayout, rightLayout, headlineTextSub, priceText);
    }
    // getResourceName turns the last id tried into its resource name, so the exception names the
    // first view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
