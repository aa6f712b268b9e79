/*
 * Binds frag_get_start in one pass: bind looks up the eight required children in a fixed order and
 * builds the binding only when all are present. Otherwise it throws, naming the first one missing.
 * The ad slot, found by I0, gets its own NativeAdsScaleHeightShimmerBinding, so its inner views
 * are checked too. The fields are final and never change after construction.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the get-started screen: laugh image, intro and loading animations, the start button and its
 * ad slot.
 */
public final class FragGetStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLaugh;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout llStart;

  /**
   * Typed as a plain View, so any view class placed under shadow_view fits.
   */
  @NonNull
  public final View shadowView;

  /**
   * The lookup assigns to MouldyTextView, so the layout must use that class under tv_get_start, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final MouldyTextView tvGetStart;

  @NonNull
  public final NativeAdsScaleHeightShimmerBinding adLayout;

  public FragGetStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLaugh,
      @NonNull LottieAnimationView introAnimation, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout llStart,
      @NonNull View shadowView, @NonNull MouldyTextView tvGetStart,
      @NonNull NativeAdsScaleHeightShimmerBinding adLayout) {
    this.rootView = rootView;
    this.ivLaugh = ivLaugh;
    this.introAnimation = introAnimation;
    this.llLoading = llLoading;
    this.loadingAnimation = loadingAnimation;
    this.llStart = llStart;
    this.shadowView = shadowView;
    this.tvGetStart = tvGetStart;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGetStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_get_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGetStartBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      // If both intro_animation and tv_get_start were absent, the exception would name
      // intro_animation, since it is checked earlier.
      id = R.id.iv_laugh;
      ImageView ivLaugh = ViewBindings.findChildViewById(rootView, id);
      if (ivLaugh == null) {
        break missingId;
      }

      id = R.id.intro_animation;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.ll_start;
      ConstraintLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_get_start;
      MouldyTextView tvGetStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStart == null) {
        break missingId;
      }

      // I0 is the ad slot's id here as in exit_fragment, so both screens reach the included layout
      // the same way.
      id = R.id.I0;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The inner bind runs only after the other seven views are confirmed, so a fault inside the
      // ad layout surfaces last.
      NativeAdsScaleHeightShimmerBinding binding_adLayout =
          NativeAdsScaleHeightShimmerBinding.bind(adLayout);

      // The cast needs frag_get_start's root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after every child was found.
      return new FragGetStartBinding((ConstraintLayout) rootView, ivLaugh, introAnimation,
          llLoading, loadingAnimation, llStart, shadowView, tvGetStart, binding_adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
