/*
 * Adapts MainActivity.onInitStatus to a Kotlin one-argument function: invoke casts its argument to
 * InitializationStatus, so any other type throws ClassCastException.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;

import kotlin.jvm.functions.Function1;

public final class MainAdsInitCallback implements Function1 {
    public MainAdsInitCallback() {}

    @Override
    public final Object invoke(Object status) {
        return MainActivity.onInitStatus((InitializationStatus) status);
    }

    public MainAdsInitCallback(int i) {}
}
