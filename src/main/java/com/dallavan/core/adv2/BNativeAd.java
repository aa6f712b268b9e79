/*
 * Pairs a loaded native ad with the time it was loaded in milliseconds, so the holder can judge
 * its age; OnAdListener declares ready and expired events for it.
 */
package com.dallavan.core.adv2;

import com.google.android.gms.ads.nativead.NativeAd;

public class BNativeAd {

    public NativeAd nativeAd;
    public long loadTimeMs;

    public BNativeAd(NativeAd nativeAd, long loadTimeMs) {
        this.nativeAd = nativeAd;
        this.loadTimeMs = loadTimeMs;
    }

    public long getLoadTimeMs() {
        return loadTimeMs;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setLoadTimeMs(long loadTimeMs) {
        this.loadTimeMs = loadTimeMs;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public interface OnAdListener {
        public void onReady();
        public void onExpired();
    }
}
