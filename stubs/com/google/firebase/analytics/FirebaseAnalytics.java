// Stand-in for Firebase Analytics: events are logged, not sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // Makes a new instance per call, whereas real Firebase returns one singleton.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("event " + name);
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
