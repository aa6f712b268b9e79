// Stand-in for the Google Mobile Ads AdMob adapter: the class that names a request's AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
