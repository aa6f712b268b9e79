/*
 * Holds direct references to the twelve views of the fragment_iap2 layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind resolves each child by id in a fixed order, then either returns a binding with every
 * field filled or throws naming the first id it could not find. Because every lookup must succeed
 * before the constructor runs, no field of a returned instance is ever null.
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
 * Binds the second premium screen: the texts and offer marks of two packages, and the buy button.
 */
public final class FragmentIap2Binding implements ViewBinding {
  /**
   * The LinearLayout that bind was given; getRoot returns it, and it is the view a caller attaches
   * or sets as content.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView n;

  /**
   * j, r, k and e are typed only as View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View j;

  @NonNull
  public final View r;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView q;

  @NonNull
  public final View k;

  @NonNull
  public final TextView m;

  @NonNull
  public final View e;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView d;

  /**
   * Stores the references as given without checking them; only bind guarantees that none is null.
   */
  public FragmentIap2Binding(@NonNull LinearLayout rootView, @NonNull TextView n, @NonNull View j,
      @NonNull View r, @NonNull TextView u, @NonNull TextView q, @NonNull View k,
      @NonNull TextView m, @NonNull View e, @NonNull TextView p, @NonNull TextView s,
      @NonNull TextView d) {
    this.rootView = rootView;
    this.n = n;
    this.j = j;
    this.r = r;
    this.u = u;
    this.q = q;
    this.k = k;
    this.m = m;
    this.e = e;
    this.p = p;
    this.s = s;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIap2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so use the
    // three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_iap2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIap2Binding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both n and d are absent the exception names n.
      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.u;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentIap2Binding((LinearLayout) rootView, n, j, r, u, q, k, m, e, p, s, d);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
