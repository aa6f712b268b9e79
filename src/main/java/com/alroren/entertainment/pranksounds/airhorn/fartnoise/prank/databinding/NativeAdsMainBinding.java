/*
 * Binds the main-screen native-ad layout to typed fields. It looks up the same ids, in the same
 * order and with the same view types, as the dialog binding, but inflates a different layout
 * resource. Both inflate methods end in bind, which throws naming the first required id it cannot
 * find. When every lookup succeeds, it builds an instance whose root and adView are the same
 * object.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdsMainBinding implements ViewBinding {
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton callToAction;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * When built by bind this is the root cast to NativeAdView, not a separate child.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Group group;

  /**
   * Declared as LinearLayoutCompat, so the view under its id in this layout must be of that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat ratingLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView store;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public NativeAdsMainBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
      @NonNull TextView body, @NonNull AppCompatButton callToAction,
      @NonNull TextView advertiser, @NonNull ImageFilterView icon, @NonNull RatingBar ratingBar,
      @NonNull NativeAdView adView, @NonNull Group group,
      @NonNull LinearLayoutCompat ratingLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout buttonLayout, @NonNull CardView cardView, @NonNull TextView store) {
    this.root = rootView;
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.icon = icon;
    this.ratingBar = ratingBar;
    this.adView = adView;
    this.group = group;
    this.ratingLayout = ratingLayout;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.cardView = cardView;
    this.store = store;
  }

  /**
   * Same object as getRoot, typed so ad assets can be registered without a cast.
   */
  @NonNull
  public NativeAdView getRootAdView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NativeAdsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the failing id; if every view
    // up to the card exists but the store text does not, the message names the last id.
    missingId: {
      id = R.id.c;
      // Returns null when no descendant matches; the local's declared type decides the cast, so a
      // view of another class throws ClassCastException instead.
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.d;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.g;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.h;
      ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.j;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root of another type throws ClassCastException
      // only once the six earlier lookups have passed.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.G;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayoutCompat ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.B0;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.J0;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new NativeAdsMainBinding((NativeAdView) rootView, headline, body, callToAction,
          advertiser, icon, ratingBar, adView, group, ratingLayout, contentLayout, buttonLayout,
          cardView, store);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
