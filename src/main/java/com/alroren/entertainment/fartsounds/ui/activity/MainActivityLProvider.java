/*
 * Adapts MainActivity.doNothingB to a Kotlin no-argument function whose result invoke returns; the
 * int constructor ignores its argument.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MainActivityLProvider implements Function0 {
    public MainActivityLProvider() {}

    @Override
    public final Object invoke() {
        return MainActivity.doNothingB();
    }

    public MainActivityLProvider(int i) {}
}
