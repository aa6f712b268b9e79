/*
 * Keeps typed references to the six text views of the fragment_iap_v1 layout. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and hands its root to
 * bind. bind checks b, h, g, l, m and e in that order, then returns a complete binding or throws
 * on the first gap.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds the first premium screen: title, yearly and monthly texts, and the buy button.
 */
public final class FragmentIapV1Binding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind needs it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView e;

  /**
   * Takes the views as found and neither searches nor checks them, so a caller using it directly
   * must supply non-null views.
   */
  public FragmentIapV1Binding(@NonNull LinearLayout rootView, @NonNull TextView b,
      @NonNull TextView h, @NonNull TextView g, @NonNull TextView l, @NonNull TextView m,
      @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.h = h;
    this.g = g;
    this.l = l;
    this.m = m;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIapV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIapV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_iap_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIapV1Binding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      id = R.id.b;
      // findChildViewById is generic, so if the view under this id is not a TextView, the
      // assignment throws ClassCastException instead of reaching the null check.
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new FragmentIapV1Binding((LinearLayout) rootView, b, h, g, l, m, e);
    }
    // id still holds the value set just before the failed lookup; for example, if h is missing,
    // the name looked up is that of R.id.h.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
