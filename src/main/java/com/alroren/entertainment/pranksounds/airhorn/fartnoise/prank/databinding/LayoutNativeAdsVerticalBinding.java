/*
 * Binds the vertical native-ad layout to typed fields, so callers can fill its headline, body,
 * call-to-action, advertiser, icon, media, rating and store views without repeated lookups. Both
 * inflate methods end in bind, and bind can also be called on a root that is already inflated.
 * bind looks up each required child by id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. It builds an instance only when every lookup
 * succeeds. The root must itself be a NativeAdView, and bind stores that one object twice, as root
 * and as adView.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdsVerticalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; when built by bind it is the same object as adView.
   */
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
   * Not found by a child lookup: bind fills this by casting the root, so it refers to the same
   * view as root.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView store;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public LayoutNativeAdsVerticalBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
      @NonNull TextView body, @NonNull AppCompatButton callToAction,
      @NonNull TextView advertiser, @NonNull ImageFilterView icon,
      @NonNull MediaView mediaView, @NonNull RatingBar ratingBar,
      @NonNull NativeAdView adView, @NonNull Group group, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout ratingLayout,
      @NonNull LinearLayout buttonLayout, @NonNull TextView store) {
    this.root = rootView;
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.icon = icon;
    this.mediaView = mediaView;
    this.ratingBar = ratingBar;
    this.adView = adView;
    this.group = group;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.ratingLayout = ratingLayout;
    this.buttonLayout = buttonLayout;
    this.store = store;
  }

  /**
   * Same object as getRoot, typed as NativeAdView so callers can register ad assets on it without
   * a cast.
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

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutNativeAdsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left to the next step, which adds the root by hand and so needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a lookup returns null and the break leaves this
    // block, id still holds the one that failed; for example, if headline and body exist but
    // callToAction does not, the message names the third id.
    missingId: {
      id = R.id.c;
      // findChildViewById searches the root's descendants and returns null on no match; the
      // declared local type decides the cast, so a view of another class under this id throws
      // ClassCastException instead of reaching the break.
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

      // The root itself is cast here instead of looked up; a root that is not a NativeAdView
      // throws ClassCastException, but only after the seven earlier lookups have succeeded.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.G;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.i0;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.l0;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.n0;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new LayoutNativeAdsVerticalBinding((NativeAdView) rootView, headline, body,
          callToAction, advertiser, icon, mediaView, ratingBar, adView, group, contentLayout,
          mainLayout, ratingLayout, buttonLayout, store);
    }
    // Turns the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
