/*
 * Binds the four required children of the fragment_select layout, wrapping the included toolbar
 * and the I0 block in their own binding classes. inflate produces a detached root and may add it
 * to the parent. bind then looks up toolbar, list, ll_empty and I0 in that order. The result has
 * every field set, or bind throws a NullPointerException naming the first id it could not find.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds a list of sounds (category, favourites or hot trend): toolbar, list, empty state and ad
 * slot.
 */
public final class FragmentSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarAppBinding toolbarBinding;

  @NonNull
  public final RecyclerView list;

  /**
   * Found under ll_empty; this binding only holds it and changes nothing about it.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final NativeAdsScaleHeightShimmerBinding shimmerBinding;

  /**
   * Does no lookups; pass already-built nested bindings for toolbarBinding and shimmerBinding.
   */
  public FragmentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarAppBinding toolbarBinding, @NonNull RecyclerView list,
      @NonNull LinearLayout llEmpty, @NonNull NativeAdsScaleHeightShimmerBinding shimmerBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.list = list;
    this.llEmpty = llEmpty;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested bind is called before list is looked up, so it runs even when a later view is
      // missing.
      ToolbarAppBinding binding_toolbarBinding = ToolbarAppBinding.bind(toolbarBinding);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // Declared as LinearLayout, so any other class under ll_empty fails this assignment with
      // ClassCastException.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.I0;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      NativeAdsScaleHeightShimmerBinding binding_shimmerBinding =
          NativeAdsScaleHeightShimmerBinding.bind(shimmerBinding);

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentSelectBinding((ConstraintLayout) rootView, binding_toolbarBinding, list,
          llEmpty, binding_shimmerBinding);
    }
    // id is the value set before the failing lookup; with no ll_empty in the layout, the message
    // names ll_empty after toolbar and list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
