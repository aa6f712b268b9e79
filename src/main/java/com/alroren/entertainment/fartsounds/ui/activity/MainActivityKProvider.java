/*
 * Adapts MainActivity.doNothingA to a Kotlin no-argument function whose result invoke returns; the
 * int constructor ignores its argument.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MainActivityKProvider implements Function0 {
    public MainActivityKProvider() {}

    @Override
    public final Object invoke() {
        return MainActivity.doNothingA();
    }

    public MainActivityKProvider(int i) {}
}
