/*
 * Wraps the LinearLayout root of R.layout.layout_native_ads_fake and has no child fields. inflate
 * builds the tree detached, adds it to the parent when asked, and then goes through bind like the
 * other bindings. bind only casts its argument, so this binding never throws their missing-view
 * NullPointerException.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the grey placeholder that shimmers while a native ad loads. It has no views to look up.
 */
public final class LayoutNativeAdsFakeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNativeAdsFakeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdsFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_native_ads_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsFakeBinding bind(@NonNull View rootView) {
    // Any view that is not a LinearLayout fails here with a ClassCastException, the only check
    // this binding makes.
    return new LayoutNativeAdsFakeBinding((LinearLayout) rootView);
  }
}
