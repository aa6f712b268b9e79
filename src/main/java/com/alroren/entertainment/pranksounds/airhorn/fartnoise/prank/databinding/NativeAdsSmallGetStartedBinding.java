/*
 * Gives typed access to the views of a small native ad layout whose root is a NativeAdView.
 * inflate builds R.layout.H and passes the root to bind. bind looks up each required child by id
 * and either returns a binding holding all of them or throws. The constructor only stores the
 * views that bind found, so callers normally go through inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Every field is final and set once in the constructor, and all are non-null because bind refuses
 * to build an instance while any view is missing.
 */
public final class NativeAdsSmallGetStartedBinding implements ViewBinding {
  /**
   * This is the same object as nativeAdContainer, since bind casts the one root view for both.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final NativeAdView nativeAdContainer;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RatingBar starRatingBar;

  @NonNull
  public final TextView storeView;

  /**
   * The parameter order differs from the field declaration order. bind passes its arguments by
   * position, so reordering parameters of the same type, such as the TextViews, would silently
   * swap views.
   */
  public NativeAdsSmallGetStartedBinding(@NonNull NativeAdView rootView,
      @NonNull TextView headlineView, @NonNull TextView bodyView,
      @NonNull AppCompatButton callToActionButton, @NonNull TextView advertiserView,
      @NonNull ImageFilterView iconView, @NonNull RatingBar starRatingBar,
      @NonNull NativeAdView nativeAdContainer, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout bodyContainer, @NonNull LinearLayout footerContainer,
      @NonNull TextView priceView, @NonNull TextView storeView) {
    this.rootView = rootView;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.callToActionButton = callToActionButton;
    this.advertiserView = advertiserView;
    this.iconView = iconView;
    this.starRatingBar = starRatingBar;
    this.nativeAdContainer = nativeAdContainer;
    this.constraintLayout = constraintLayout;
    this.bodyContainer = bodyContainer;
    this.footerContainer = footerContainer;
    this.priceView = priceView;
    this.storeView = storeView;
  }

  @NonNull
  public NativeAdView getRootView() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding by returning the same root as getRootView, typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsSmallGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsSmallGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards, so bind sees the
    // same layout root either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsSmallGetStartedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.c;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.d;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.g;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.h;
      ImageFilterView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.j;
      RatingBar starRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBar == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the container. The cast throws
      // ClassCastException if the layout root is not a NativeAdView.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      id = R.id.G;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.B0;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.G0;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      return new NativeAdsSmallGetStartedBinding((NativeAdView) rootView, headlineView, bodyView,
          callToActionButton, advertiserView, iconView, starRatingBar, nativeAdContainer,
          constraintLayout, bodyContainer, footerContainer, priceView, storeView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // R.id.e is absent, the message names that button id, because the headline and body were found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
