// Stand-in for Google Mobile Ads: the answers every ad stand-in shares, and the test switch for no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {
    /** Test switch: while true, every load answers no fill (LoadAdError code 3). */
    public static volatile boolean noFill = false;

    static final String DOMAIN = "com.google.android.gms.ads";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdsStandIn() {
    }

    /** Runs the answer later on the main looper, as the SDK answers its callers. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** Answers a load on the main looper: the ad, or no fill while the switch is on. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        boolean filled = !noFill;
        post(() -> {
            if (filled) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(noFillError());
        });
    }

    public static LoadAdError noFillError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }

    /** What one impression of a stand-in ad earns: 1000 micros (0.001) USD. */
    public static AdValue paidValue() {
        return new AdValue("USD", 1000L);
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(new AdapterResponseInfo("stand-in"));
    }
}
