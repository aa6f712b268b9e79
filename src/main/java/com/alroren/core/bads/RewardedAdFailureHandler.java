/*
 * Adapts a two-argument Kotlin function call to BRewardedAd.logLoadRetry, casting the arguments to
 * Integer and Throwable and returning Unit.
 */
package com.alroren.core.bads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardedAdFailureHandler implements Function2 {

    @Override
    public final Object invoke(Object value, Object throwable) {
        BRewardedAd.logLoadRetry((Integer) value, (Throwable) throwable);
        return Unit.INSTANCE;
    }
}
