/*
 * Receives the Mobile Ads SDK initialization-complete callback and passes its status straight to
 * the static AdmobManager.onInitialized, doing nothing else.
 */
package com.dallavan.core.adv2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Admob Init Listener for Java.
 */
public final class AdmobInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobManager.onInitialized(initializationStatus);
    }
}
