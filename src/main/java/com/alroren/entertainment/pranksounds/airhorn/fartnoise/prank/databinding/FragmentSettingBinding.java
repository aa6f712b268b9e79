/*
 * Holds references to the eleven children of the fragment_setting layout plus its LinearLayout
 * root, with the toolbar and the I0 block wrapped as nested bindings. Callers get an instance
 * either from inflate, which inflates detached and passes the root to bind, or from bind on a view
 * they already have. bind resolves the ids one after another and throws on the first that is
 * absent, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the settings screen: toolbar, premium button, the rows and the ad slot.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarAppBinding toolbarBinding;

  @NonNull
  public final TextView btnPremium;

  /**
   * llSound, llRate, llShare, llFeedback and llPrivacy are looked up by the ids z0, v0, y0, p0 and
   * u0, not by ids matching their names; llVersion is the only row whose id matches.
   */
  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView title;

  @NonNull
  public final NativeAdsScaleHeightShimmerBinding shimmerBinding;

  /**
   * Twelve parameters, seven of them LinearLayout; the compiler cannot catch a swapped pair, so
   * keep the order used in bind's call.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarAppBinding toolbarBinding, @NonNull TextView btnPremium,
      @NonNull LinearLayout llSound, @NonNull ImageView icon, @NonNull LinearLayout llRate,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llVersion, @NonNull TextView title,
      @NonNull NativeAdsScaleHeightShimmerBinding shimmerBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.btnPremium = btnPremium;
    this.llSound = llSound;
    this.icon = icon;
    this.llRate = llRate;
    this.llShare = llShare;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.llVersion = llVersion;
    this.title = title;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar binding is made before any other lookup.
      ToolbarAppBinding binding_toolbarBinding = ToolbarAppBinding.bind(toolbarBinding);

      id = R.id.btn_premium;
      TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      // The order of the lookups here, not the order in the layout, decides which missing id is
      // reported first.
      id = R.id.z0;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      // icon and title are searched across all of rootView's descendants, so if an id appears
      // twice, the first match found is the one stored.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.v0;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.y0;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.u0;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.I0;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      // Built only once I0 is known to be present.
      NativeAdsScaleHeightShimmerBinding binding_shimmerBinding =
          NativeAdsScaleHeightShimmerBinding.bind(shimmerBinding);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSettingBinding((LinearLayout) rootView, binding_toolbarBinding, btnPremium,
          llSound, icon, llRate, llShare, llFeedback, llPrivacy, llVersion, title,
          binding_shimmerBinding);
    }
    // Any break lands here. For example, a layout without p0 reports p0 after toolbar through y0
    // were found, and the toolbar binding already built is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
