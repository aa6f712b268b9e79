// Stand-in for Google Mobile Ads: the state of the SDK once initialised.
package com.google.android.gms.ads.initialization;

/**
 * This stub declares no methods, unlike the Google Mobile Ads interface, which has
 * getAdapterStatusMap.
 */
public interface InitializationStatus {
}
