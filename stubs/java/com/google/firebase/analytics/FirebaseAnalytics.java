// Stand-in for Firebase Analytics, which Maven Central does not serve: only the members the app
// calls. Events are written to the log, nothing is sent.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Made here with a public constructor; the real class is obtained through getInstance(Context).
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " user=" + userId + " " + params);
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
