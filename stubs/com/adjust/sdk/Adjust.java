// Stand-in for the Adjust SDK: what is tracked goes to Logcat and to an in-memory list, nothing is sent.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    /** One line per call, oldest first ("init ...", "resume", "event ...", "ad_revenue ..."). Tests read and clear it. */
    public static final List<String> tracked = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    private static void track(String line) {
        // Only records and logs here; Adjust's SDK sends tracked events and revenue to its
        // servers.
        tracked.add(line);
        Log.i("Adjust", line);
    }

    public static void initSdk(AdjustConfig config) {
        track("init " + config);
    }

    public static void onResume() {
        track("resume");
    }

    public static void onPause() {
        track("pause");
    }

    public static void trackEvent(AdjustEvent event) {
        track("event " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        track("ad_revenue " + adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        track("third_party_sharing " + thirdPartySharing);
    }
}
