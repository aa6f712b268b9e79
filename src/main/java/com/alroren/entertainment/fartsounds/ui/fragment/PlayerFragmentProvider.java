/*
 * Wraps PlayerFragment.markGoingToBackground as a Kotlin no-argument function whose result invoke
 * returns; instances hold no state, and the int constructor ignores its argument.
 */
package com.alroren.entertainment.fartsounds.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class PlayerFragmentProvider implements Function0 {
    public PlayerFragmentProvider() {}

    @Override
    public final Object invoke() {
        // Calls PlayerFragment.markGoingToBackground each time this function is invoked.
        return PlayerFragment.markGoingToBackground();
    }

    public PlayerFragmentProvider(int i) {}
}
