/*
 * Adapts MainActivity.onAdStateChanged to a Kotlin one-argument function, casting the argument to
 * Integer; a non-Integer argument throws ClassCastException.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import kotlin.jvm.functions.Function1;

public final class MainIntegerCallback implements Function1 {
    public MainIntegerCallback() {}

    @Override
    public final Object invoke(Object value) {
        return MainActivity.onAdStateChanged((Integer) value);
    }

    public MainIntegerCallback(int i) {}
}
