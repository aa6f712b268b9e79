/*
 * Collects the views of the fragment_player layout; three of them are included layouts exposed as
 * nested bindings (ToolbarAppBinding, LayoutPlayerControlsBinding, NativeAdsPlayBinding). inflate
 * always inflates detached, optionally adds the result to the parent, and passes it to bind. bind
 * walks nine ids in a fixed order and turns each included layout into its nested binding right
 * after its lookup succeeds, so a nested bind call can run before a later plain lookup fails. A
 * returned instance has every field set; a missing id aborts with a NullPointerException naming
 * it.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alroren.entertainment.fartsounds.ui.custom.RippleBackground;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the player: toolbar, countdown, the ripple button with the sound's image, the controls, the
 * category strip, the ad and the hold-to-prank hint.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id toolbar; the toolbar's own views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final ToolbarAppBinding toolbarBinding;

  @NonNull
  public final TextView tvTimer;

  /**
   * Typed as RippleBackground, so a different view class under ripple_background fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LayoutPlayerControlsBinding controlsBinding;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NativeAdsPlayBinding adsBinding;

  @NonNull
  public final FrameLayout layoutHoldPrank;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * Accepts nested bindings that are already built and calls no bind itself.
   */
  public FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarAppBinding toolbarBinding, @NonNull TextView tvTimer,
      @NonNull RippleBackground rippleBackground, @NonNull ImageView ivItem,
      @NonNull LayoutPlayerControlsBinding controlsBinding, @NonNull RecyclerView list,
      @NonNull NativeAdsPlayBinding adsBinding, @NonNull FrameLayout layoutHoldPrank,
      @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.tvTimer = tvTimer;
    this.rippleBackground = rippleBackground;
    this.ivItem = ivItem;
    this.controlsBinding = controlsBinding;
    this.list = list;
    this.adsBinding = adsBinding;
    this.layoutHoldPrank = layoutHoldPrank;
    this.animation = animation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Converted right away, before tv_timer is checked; if a later lookup fails, this nested
      // binding is discarded with the rest.
      ToolbarAppBinding binding_toolbarBinding = ToolbarAppBinding.bind(toolbarBinding);

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.controls;
      View controlsBinding = ViewBindings.findChildViewById(rootView, id);
      if (controlsBinding == null) {
        break missingId;
      }
      LayoutPlayerControlsBinding binding_controlsBinding =
          LayoutPlayerControlsBinding.bind(controlsBinding);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // As in the other screen bindings, the ad block sits under R.id.I0; the search is scoped to
      // this rootView, so the shared id does not clash.
      id = R.id.I0;
      View adsBinding = ViewBindings.findChildViewById(rootView, id);
      if (adsBinding == null) {
        break missingId;
      }
      NativeAdsPlayBinding binding_adsBinding = NativeAdsPlayBinding.bind(adsBinding);

      id = R.id.layout_hold_prank;
      FrameLayout layoutHoldPrank = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldPrank == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the three nested values are
      // the binding_ locals, not the raw views.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, binding_toolbarBinding, tvTimer,
          rippleBackground, ivItem, binding_controlsBinding, list, binding_adsBinding,
          layoutHoldPrank, animation);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. For example, a
    // layout lacking layout_hold_prank reports that name after toolbar, controls and I0 were
    // already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
