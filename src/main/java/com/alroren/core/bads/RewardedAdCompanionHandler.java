/*
 * Adapts a two-argument Kotlin function call to BRewardedAd.Companion.ignoreError, casting the
 * arguments to Integer and Throwable and returning Unit.
 */
package com.alroren.core.bads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardedAdCompanionHandler implements Function2 {

    @Override
    public final Object invoke(Object value, Object throwable) {
        BRewardedAd.Companion.ignoreError((Integer) value, (Throwable) throwable);
        return Unit.INSTANCE;
    }
}
