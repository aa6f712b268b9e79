// Stand-in for Firebase Analytics: logged events go to Logcat and to an in-memory list, never to a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    /** Every event logged in this process, oldest first: (name, params). Tests read and clear it. */
    public static final List<Pair<String, Bundle>> logged = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        logged.add(new Pair<>(name, params));
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }
}
