/*
 * Wraps MainActivity.initializeApp as a Kotlin Function0, so it can be passed wherever a
 * no-argument lambda is expected.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MainDataLoadedCallback implements Function0 {
    public MainDataLoadedCallback() {}

    @Override
    public final Object invoke() {
        // Runs MainActivity.initializeApp on every invoke, not only the first one.
        return MainActivity.initializeApp();
    }

    public MainDataLoadedCallback(int i) {}
}
