/*
 * Adapts BaseActivity.obtainMainHandler to a Kotlin no-argument function whose result invoke
 * returns; the int constructor ignores its argument.
 */
package com.alroren.entertainment.fartsounds.ui.activity;

import kotlin.jvm.functions.Function0;

public final class BaseActivityProvider implements Function0 {
    public BaseActivityProvider() {}

    @Override
    public final Object invoke() {
        return BaseActivity.obtainMainHandler();
    }

    public BaseActivityProvider(int i) {}
}
