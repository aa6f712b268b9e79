/*
 * Binds a FrameLayout-rooted layout that wraps a ShimmerFrameLayout and a child bound through
 * NativeAdsScaleHeightBinding. inflate always ends in bind, which resolves the nested child first
 * and then the shimmer view. A missing id makes bind throw a NullPointerException naming that id.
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

public final class NativeAdsScaleHeightShimmerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NativeAdsScaleHeightBinding main;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public NativeAdsScaleHeightShimmerBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdsScaleHeightBinding main, @NonNull FrameLayout container,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    // main is a nested NativeAdsScaleHeightBinding over the child view, so the child's inner views
    // are reached as main's fields.
    this.main = main;
    // container holds the same FrameLayout as rootView, because bind passes the cast root for
    // both.
    this.container = container;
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
  public static NativeAdsScaleHeightShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsScaleHeightShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the inflated root, while parent still supplies
    // layout params. Attaching happens on the next line.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsScaleHeightShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.K;
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      // NativeAdsScaleHeightBinding.bind runs its own thirteen lookups and throws its own
      // exception. Any fault inside the child is reported with the child's id before shimmerLayout
      // is checked.
      NativeAdsScaleHeightBinding binding_main = NativeAdsScaleHeightBinding.bind(main);

      // The cast throws a ClassCastException if the root is not a FrameLayout. No id is involved,
      // so the missing-view message is not used.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.P0;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new NativeAdsScaleHeightShimmerBinding((FrameLayout) rootView, binding_main,
          container, shimmerLayout);
    }
    // Only the two lookups in this block reach this point, and id names whichever of them returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
