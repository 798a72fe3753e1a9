// Stand-in for the TalkingData game analytics SDK: it logs what it would report.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";
    private static long sessionStart;

    public static void init(Context context, String appId, String channelId) {
        // Only logs the IDs, whereas the real SDK's `init` starts the SDK itself.
        Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static void onResume(Activity activity) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "session start " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        long length = SystemClock.elapsedRealtime() - sessionStart;
        Log.i(TAG, "session end " + activity.getLocalClassName() + " length=" + length + "ms");
    }
}
