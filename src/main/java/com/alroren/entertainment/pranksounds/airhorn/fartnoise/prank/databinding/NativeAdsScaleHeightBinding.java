/*
 * Keeps final, non-null references to the views of a NativeAdView-rooted layout that places text,
 * an icon, a MediaView and their card wrappers inside a ConstraintLayout. inflate always ends in
 * bind, and bind also works on a root inflated elsewhere. bind checks thirteen child ids one at a
 * time in a fixed order and casts the root to NativeAdView. It creates the binding only if every
 * view is found, and otherwise throws a NullPointerException naming the first missing id.
 * NativeAdsScaleHeightShimmerBinding calls this bind on its nested child, so any failure here
 * surfaces through that class too.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdsScaleHeightBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView cardIcon;

  /**
   * mediaView is the Mobile Ads MediaView itself, while cardMedia is found separately, so code
   * that resizes or hides media may have to handle both.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final CardView cardMedia;

  /**
   * adView is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group mediaGroup;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView priceText;

  public NativeAdsScaleHeightBinding(@NonNull NativeAdView rootView,
      @NonNull TextView bodyText, @NonNull AppCompatButton callToActionButton,
      @NonNull TextView headlineText, @NonNull AppCompatImageView iconImage,
      @NonNull CardView cardIcon, @NonNull MediaView mediaView,
      @NonNull CardView cardMedia, @NonNull NativeAdView adView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group mediaGroup,
      @NonNull LinearLayoutCompat infoLayout, @NonNull TextView advertiserText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.cardIcon = cardIcon;
    this.mediaView = mediaView;
    this.cardMedia = cardMedia;
    this.adView = adView;
    this.contentLayout = contentLayout;
    this.mediaGroup = mediaGroup;
    this.infoLayout = infoLayout;
    this.advertiserText = advertiserText;
    this.priceText = priceText;
  }

  @NonNull
  public NativeAdView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsScaleHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsScaleHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root and not the parent. Passing parent
    // lets it supply layout params for the new view.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsScaleHeightBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the throw after this block, and id is left at the
    // id just tried. For example, if bodyText, callToActionButton and headlineText resolve but
    // iconImage does not, id is R.id.h when the exception is built.
    missingId: {
      id = R.id.d;
      // The generic return of findChildViewById is checked against the declared type on
      // assignment. A view of another class under this id therefore throws a ClassCastException,
      // not the missing-view exception.
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.g;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The icon card is looked up after the icon image. If both are missing, the error reports
      // the image's id.
      id = R.id.a;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.i;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.b;
      CardView cardMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardMedia == null) {
        break missingId;
      }

      // The root is cast with no lookup, so a root of another class fails with a
      // ClassCastException that the labeled block does not catch.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.n;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.G;
      Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaGroup == null) {
        break missingId;
      }

      id = R.id.j0;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // By this point all thirteen lookups have succeeded, so the object is built only when every
      // NonNull field has a view.
      return new NativeAdsScaleHeightBinding((NativeAdView) rootView, bodyText,
          callToActionButton, headlineText, iconImage, cardIcon, mediaView, cardMedia, adView,
          contentLayout, mediaGroup, infoLayout, advertiserText, priceText);
    }
    // The numeric id that was tried last is turned into its resource name, so the message names
    // the first view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
