package com.dallavan.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dallavan.core.adv2.AdmobManager;
import com.dallavan.core.adv2.BNativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Singleton cache of preloaded AdMob NativeAds with a configurable expiry.
 */
public class PreloadNativeAdsList {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile PreloadNativeAdsList instance;
    public final Object lock = new Object();
    public final List<BNativeAd> ads = new ArrayList<>();

    // Mặc định expire = 10 phút
    public static final long defaultExpiryMillis = 10 * 60 * 1000L; // 10 phút
    /**
     * Ages are measured from each ad's load time. The default is 10 * 60 * 1000 = 600000 ms.
     */
    public long expiryMillis = defaultExpiryMillis;

    // Thread-safe lazy singleton
    public static PreloadNativeAdsList getInstance() {
        if (instance == null) {
            synchronized (PreloadNativeAdsList.class) {
                if (instance == null) instance = new PreloadNativeAdsList();
            }
        }
        return instance;
    }

    /** Add ad with loadTimeMillis set to System.currentTimeMillis() */
    public void addAd(NativeAd ad) {
        ads.add(new BNativeAd(ad, System.currentTimeMillis()));
    }

    /** Clear all ads and destroy them */
    public void clearAll() {
        synchronized (lock) {
            for (BNativeAd bAd : ads) {
                // Every ad is destroyed before the list is emptied.
                bAd.getNativeAd().destroy();
            }
            ads.clear();
        }
    }

    /** Get the ad at index, preload new one nếu hết hạn */
    public NativeAd getAd(Context context, int index) {
        synchronized (lock) {
            // An empty list or an index outside 0 to size-1 gives null.
            if (ads.isEmpty() || index < 0 || index >= ads.size()) return null;

            BNativeAd bAd = ads.get(index);
            long now = System.currentTimeMillis();
            // For example, an ad loaded at t=0 with the default expiry is removed at t=600001, a
            // replacement is requested and this caller gets null. An ad that has not expired stays
            // in the list and can be returned again.
            if (now - bAd.getLoadTimeMs() > expiryMillis) {
                ads.remove(index);
                preloadAd(context);
                return null;
            }

            return bAd.getNativeAd();
        }
    }

    /** Get a random ad, preload new nếu hết hạn */
    public NativeAd getRandomAd(Context context) {
        synchronized (lock) {
            if (ads.isEmpty()) return null;

            // The pick is uniform over the current size; expired ads are handled as in getAd.
            int idx = new Random().nextInt(ads.size());
            BNativeAd bAd = ads.get(idx);
            long now = System.currentTimeMillis();

            if (now - bAd.getLoadTimeMs() > expiryMillis) {
                ads.remove(idx);
                preloadAd(context);
                return null;
            }

            return bAd.getNativeAd();
        }
    }

    public boolean isEmpty() {
        return ads.isEmpty();
    }

    /**
     * This returns the live list itself, and changes made through it skip the lock.
     */
    public List<BNativeAd> getAds() {
        return ads;
    }

    /** Preload a single new ad */
    public final void preloadAd(Context context) {
        // With a null context nothing is requested and the list does not grow.
        if (context == null) return;

        // There is no failure listener here, so a failed load adds nothing and reports nothing.
        AdLoader adLoader = new AdLoader.Builder(context, AdmobManager.getInstance().getNativeUnitId())
                .forNativeAd(this::storeAd)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void storeAd(NativeAd ad) {
        synchronized (lock) {
            ads.add(new BNativeAd(ad, System.currentTimeMillis()));
        }
    }

    public final void addAdAndNotify(BNativeAd.OnAdListener listener, NativeAd ad) {
        synchronized (lock) {
            ads.add(new BNativeAd(ad, System.currentTimeMillis()));
        }
        // The listener is called outside the lock, so a callback that reads this list does not run
        // while the lock is held.
        if (listener != null) listener.onReady();
    }

    /**
     * Load ads from AdMob
     * @param context Activity/Context
     * @param count number of ads to request
     * @param listener callback
     */
    public void loadAds(Context context, int count, BNativeAd.OnAdListener listener) {
        AdLoader adLoader = new AdLoader.Builder(context, AdmobManager.getInstance().getNativeUnitId())
                .forNativeAd(ad -> addAdAndNotify(listener, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (listener != null) listener.onExpired();
                    }
                })
                .build();

        // Each ad delivered to the callback is stored and reported on its own, so onAdLoaded can
        // fire once per ad, up to count times.
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }

    /** Set expiry (ms) */
    public void setExpiryMillis(long millis) {
        this.expiryMillis = millis;
    }

    /** Number of ads */
    public int size() {
        return ads.size();
    }
}
