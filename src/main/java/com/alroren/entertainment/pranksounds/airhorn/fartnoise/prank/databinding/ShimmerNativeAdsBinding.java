/*
 * Binds a loading-placeholder layout: a FrameLayout root holding a ShimmerFrameLayout and a nested
 * fake-ad layout. inflate builds R.layout.I and hands the root to bind. bind turns the nested
 * child into its own LayoutNativeAdsFakeBinding before finding the shimmer layout, and throws if
 * either id is absent.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerNativeAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the nested layout's binding, built from the child found under R.id.K, rather than a raw
   * view.
   */
  @NonNull
  public final LayoutNativeAdsFakeBinding fakeAdsBinding;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerNativeAdsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNativeAdsFakeBinding fakeAdsBinding, @NonNull FrameLayout rootContainer,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.fakeAdsBinding = fakeAdsBinding;
    this.rootContainer = rootContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always sees the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.K;
      View fakeAds = ViewBindings.findChildViewById(rootView, id);
      if (fakeAds == null) {
        break missingId;
      }
      // The nested layout is bound here, before the shimmer lookup.
      LayoutNativeAdsFakeBinding fakeAdsBinding = LayoutNativeAdsFakeBinding.bind(fakeAds);

      // This is a cast, not a lookup, and it throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.P0;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ShimmerNativeAdsBinding((FrameLayout) rootView, fakeAdsBinding, rootContainer,
          shimmerLayout);
    }
    // id is whichever of R.id.K or R.id.P0 was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
