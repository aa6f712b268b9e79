/*
 * A pair of callbacks whose methods take no arguments and return nothing.
 */
package com.dallavan.core;

/**
 * Told when the user leaves through the exit dialog (onExit) and when the rate dialog closes
 * (onFinish).
 */
public interface OnRateListener {
    void onExit();

    void onFinish();
}
