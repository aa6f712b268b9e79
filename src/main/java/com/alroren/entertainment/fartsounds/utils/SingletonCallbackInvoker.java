/*
 * Binds a FartDataSingleTon instance and a callback into one Kotlin no-argument function; invoke
 * hands both to FartDataSingleTon.runWithCallback and returns Unit.INSTANCE each time.
 */
package com.alroren.entertainment.fartsounds.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingletonCallbackInvoker implements Function0 {
    public final FartDataSingleTon singleton;
    public final Function0 callback;

    public SingletonCallbackInvoker(FartDataSingleTon singleton, Function0 callback) {
        this.singleton = singleton;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        FartDataSingleTon.runWithCallback(singleton, callback);
        return Unit.INSTANCE;
    }
}
