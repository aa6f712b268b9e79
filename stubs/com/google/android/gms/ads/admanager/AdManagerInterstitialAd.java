// Stand-in for Google Mobile Ads: an Ad Manager interstitial ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    private AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // Ignores context and request and asks no server, unlike the SDK, which sends the request.
        AdsStandIn.answer(callback, new AdManagerInterstitialAd(adUnitId));
    }
}
