/*
 * Static helpers that start platform activities and fill an ad view. Every intent goes through
 * start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting
 * an activity from a plain context without that flag throws. openStore tries the store app's
 * market: URI first and falls back to the web URL on ActivityNotFoundException. shareApp and
 * sendFeedback build ACTION_SEND and ACTION_SENDTO intents labelled with the app's display name.
 * populateNativeAdView registers each filled child with the NativeAdView and attaches the ad last.
 */
package com.dallavan.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Store, share and feedback intents for this app, and filling a native ad view.
 */
public final class BUtils {

    /**
     * Prefix of the store's web link; callers append a package name to it.
     */
    public static final String PLAY_URL = "https://play.google.com/store/apps/details?id=";

    private BUtils() {
    }

    public static void rateApp(Context context) {
        openStore(context);
    }

    /** Opens this app's store page in the store app, or in a browser when no store app is there. */
    public static void openStore(Context context) {
        String packageName = context.getPackageName();
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If this fallback also finds no activity to handle it, the ActivityNotFoundException
            // is not caught and reaches the caller.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_URL + packageName)));
        }
    }

    /**
     * The shared link uses the given packageName, not this context's, so it can point at another
     * app.
     */
    public static void shareApp(Context context, String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, appName(context))
                .putExtra(Intent.EXTRA_TEXT, PLAY_URL + packageName);
        // The chooser takes the app name as its title, and start adds NEW_TASK to the chooser
        // intent rather than to send.
        start(context, Intent.createChooser(send, appName(context)));
    }

    public static void sendFeedback(Context context, String packageName, String email) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mailto; the subject
        // carries both the app name and packageName.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + appName(context) + " (" + packageName + ")"));
    }

    /**
     * Fills adView from nativeAd by the ids of R.layout.U: media (o0) only with hasMedia, body
     * (k0) only with hasBody; the icon, advertiser and rating hide when the ad has none.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean hasMedia, boolean hasBody) {
        if (hasMedia) {
            MediaView mediaView = adView.findViewById(R.id.o0);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.setMediaView(mediaView);
        }
        TextView headline = adView.findViewById(R.id.m0);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        if (hasBody) {
            TextView body = adView.findViewById(R.id.k0);
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        }
        TextView cta = adView.findViewById(R.id.l0);
        cta.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(cta);

        ImageView icon = adView.findViewById(R.id.n0);
        NativeAd.Image image = nativeAd.getIcon();
        icon.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) icon.setImageDrawable(image.getDrawable());
        adView.setIconView(icon);

        TextView advertiser = adView.findViewById(R.id.j0);
        RatingBar rating = adView.findViewById(R.id.p0);
        Double stars = nativeAd.getStarRating();
        rating.setVisibility(stars == null ? View.GONE : View.VISIBLE);
        if (stars != null) rating.setRating(stars.floatValue());
        advertiser.setText(nativeAd.getAdvertiser());
        // The advertiser shows only when the ad has no star rating and has an advertiser: a rating
        // of 4.5 hides it, while a null rating with a non-null advertiser shows it.
        advertiser.setVisibility(stars == null && nativeAd.getAdvertiser() != null ? View.VISIBLE : View.GONE);
        adView.setAdvertiserView(advertiser);
        adView.setStarRatingView(rating);
        // Called after every asset view has been set, so the ad is attached with all of them
        // already registered.
        adView.setNativeAd(nativeAd);
    }

    private static String appName(Context context) {
        // Resolves the manifest label through the package manager, so a label given as a string
        // resource comes back as its text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
