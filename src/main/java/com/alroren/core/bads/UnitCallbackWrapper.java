/*
 * Wraps a no-argument Kotlin function so that invoking the wrapper runs the wrapped action,
 * discards that action's result and returns Unit.
 */
package com.alroren.core.bads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackWrapper implements Function0 {
    public final Function0 action;

    public UnitCallbackWrapper(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
