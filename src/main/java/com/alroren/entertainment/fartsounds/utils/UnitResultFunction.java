/*
 * Kotlin no-argument function that does nothing and returns Unit.INSTANCE on every call; the int
 * constructor ignores its argument.
 */
package com.alroren.entertainment.fartsounds.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitResultFunction implements Function0 {
    public UnitResultFunction() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitResultFunction(int i) {}
}
