/*
 * Ties exit_fragment's views to typed fields: inflate creates the layout, and bind looks up each
 * required child by id, giving the included ad layout its own NativeAdsScaleHeightShimmerBinding.
 * bind returns only when every child is found, so an instance never holds a null field. Otherwise
 * it throws NullPointerException naming the missing id.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the exit screen: the ad slot, the laugh image in its place, and stay and exit.
 */
public final class ExitFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NativeAdsScaleHeightShimmerBinding layoutNativeAd;

  @NonNull
  public final ImageView ivLaugh;

  @NonNull
  public final TextView tvStay;

  @NonNull
  public final TextView tvExit;

  public ExitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdsScaleHeightShimmerBinding layoutNativeAd, @NonNull ImageView ivLaugh,
      @NonNull TextView tvStay, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.layoutNativeAd = layoutNativeAd;
    this.ivLaugh = ivLaugh;
    this.tvStay = tvStay;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.exit_fragment, parent, false);
    // Passing parent to inflate without attaching still gives the root layout params suited to
    // that parent, and addView then keeps them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitFragmentBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    // The labelled block lets each failed lookup leave with break, which skips the constructor, so
    // code after the block runs only on a break.
    missingId: {
      id = R.id.I0;
      // The included ad layout's root is found by I0 and then bound on its own, so its inner views
      // are checked by NativeAdsScaleHeightShimmerBinding.bind.
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      NativeAdsScaleHeightShimmerBinding binding_layoutNativeAd =
          NativeAdsScaleHeightShimmerBinding.bind(layoutNativeAd);

      id = R.id.iv_laugh;
      ImageView ivLaugh = ViewBindings.findChildViewById(rootView, id);
      if (ivLaugh == null) {
        break missingId;
      }

      id = R.id.tv_stay;
      TextView tvStay = ViewBindings.findChildViewById(rootView, id);
      if (tvStay == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The cast needs exit_fragment's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ExitFragmentBinding((ConstraintLayout) rootView, binding_layoutNativeAd, ivLaugh,
          tvStay, tvExit);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // absent view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
