/*
 * Gives typed access to the fragment_main layout: a settings image, a RecyclerView, and an
 * included block wrapped in its own NativeAdsMainShimmerBinding. bind looks up the three ids in
 * order and turns the included block into its nested binding as soon as it is found. Only then
 * does it build the outer binding, and any missing id ends in a NullPointerException naming it.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the main screen: the settings button, the category grid and the ad slot.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; its own root is the view found under R.id.I0.
   */
  @NonNull
  public final NativeAdsMainShimmerBinding adLayout;

  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSetting,
      @NonNull RecyclerView recyclerView, @NonNull NativeAdsMainShimmerBinding adLayout) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.recyclerView = recyclerView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The included block is found by the id I0, not by a name matching the field.
      id = R.id.I0;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so NativeAdsMainShimmerBinding.bind always gets a non-null
      // view.
      NativeAdsMainShimmerBinding binding_adLayout = NativeAdsMainShimmerBinding.bind(adLayout);

      // Needs the layout root to be a ConstraintLayout; otherwise this cast throws.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnSetting, recyclerView,
          binding_adLayout);
    }
    // A break from any of the three checks lands here, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
