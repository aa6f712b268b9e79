/*
 * Maps the fragment_save_done layout onto twelve typed fields, two of them nested bindings built
 * from included layouts: LayoutProgressBarBinding under layout_progress and
 * NativeAdsScaleHeightShimmerBinding under I0. A caller either goes through inflate, which hands
 * the detached root to bind, or calls bind on an existing view. bind resolves ids in declaration
 * order and builds each nested binding as soon as its view is found. It either returns an instance
 * with no null field or throws naming the first missing id.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the saved-sound screen: image and name, progress, the result texts, share and ringtone
 * buttons, and the ad slot.
 */
public final class FragmentSaveDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView textFirst;

  /**
   * Wraps the view found under layout_progress; the progress views themselves are reached through
   * this nested binding.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBinding;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final LinearLayout llControl;

  /**
   * llShare and llRing are TextViews, not LinearLayouts, so they are looked up and stored as
   * TextView whatever their names suggest.
   */
  @NonNull
  public final TextView llShare;

  @NonNull
  public final TextView llRing;

  @NonNull
  public final NativeAdsScaleHeightShimmerBinding shimmerBinding;

  /**
   * Stores arguments in the order given. A caller building this directly must keep this exact
   * parameter order, since many parameters share the types ImageView and TextView and a swap still
   * compiles.
   */
  public FragmentSaveDoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSave,
      @NonNull ImageView ivItem, @NonNull TextView textFirst,
      @NonNull LayoutProgressBarBinding progressBinding, @NonNull TextView tvPercent,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull TextView tvPath,
      @NonNull LinearLayout llControl, @NonNull TextView llShare, @NonNull TextView llRing,
      @NonNull NativeAdsScaleHeightShimmerBinding shimmerBinding) {
    this.rootView = rootView;
    this.ivSave = ivSave;
    this.ivItem = ivItem;
    this.textFirst = textFirst;
    this.progressBinding = progressBinding;
    this.tvPercent = tvPercent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvPath = tvPath;
    this.llControl = llControl;
    this.llShare = llShare;
    this.llRing = llRing;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_save_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveDoneBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // Each step follows the same pattern: assign id, look up, break on null. Assigning id before
      // each lookup is what lets the failure message name the right view.
      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      // Built before tv_percent is checked, so LayoutProgressBarBinding.bind runs even on a layout
      // that fails later.
      LayoutProgressBarBinding binding_progressBinding =
          LayoutProgressBarBinding.bind(progressBinding);

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_share;
      // Typed TextView, so a LinearLayout under ll_share would throw ClassCastException on this
      // assignment instead of breaking out.
      TextView llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_ring;
      TextView llRing = ViewBindings.findChildViewById(rootView, id);
      if (llRing == null) {
        break missingId;
      }

      id = R.id.I0;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      // Built only after I0 is confirmed non-null.
      NativeAdsScaleHeightShimmerBinding binding_shimmerBinding =
          NativeAdsScaleHeightShimmerBinding.bind(shimmerBinding);

      // Requires the root to be a ConstraintLayout; the cast throws otherwise.
      return new FragmentSaveDoneBinding((ConstraintLayout) rootView, ivSave, ivItem, textFirst,
          binding_progressBinding, tvPercent, tvSave, tvTitle, tvPath, llControl, llShare, llRing,
          binding_shimmerBinding);
    }
    // The break jumps past the return to here. For example, if only tv_path is absent, iv_save
    // through tv_title are found first and the message names tv_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
