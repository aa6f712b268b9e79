/*
 * Binds the layout with a card, content layout and divider to typed fields for a native ad:
 * headline, body, call-to-action, advertiser, icon, media view and rating bar sit under a
 * NativeAdView root. Both inflate methods end in bind, which looks up each required id in a fixed
 * order and throws naming the first one it cannot find. Only a complete set of lookups produces an
 * instance, whose root and adView are the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdsEmptyBinding implements ViewBinding {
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
  public final MediaView mediaView;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * When built by bind this is the root cast to NativeAdView, not a separate child.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so any view class under its id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public NativeAdsEmptyBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
      @NonNull TextView body, @NonNull AppCompatButton callToAction,
      @NonNull TextView advertiser, @NonNull ImageFilterView icon,
      @NonNull MediaView mediaView, @NonNull RatingBar ratingBar,
      @NonNull NativeAdView adView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull View divider) {
    this.root = rootView;
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.icon = icon;
    this.mediaView = mediaView;
    this.ratingBar = ratingBar;
    this.adView = adView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.divider = divider;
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
  public static NativeAdsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the failing id; if the
    // card is the first view absent, the message names the card's id.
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

      id = R.id.i;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.j;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root of another type throws ClassCastException
      // only once the seven earlier lookups have passed.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.B;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.G0;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Q1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new NativeAdsEmptyBinding((NativeAdView) rootView, headline, body, callToAction,
          advertiser, icon, mediaView, ratingBar, adView, cardView, contentLayout, divider);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
