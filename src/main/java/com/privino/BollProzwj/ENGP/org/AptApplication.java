package com.privino.BollProzwj.ENGP.org;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.tendcloud.tenddata.TalkingDataGA;

public class AptApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before any other class loads, ahead of TalkingData in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TalkingDataGA.init(this,  "YOUR_TALKINGDATA_APP_ID", "3DBallsDown");
    }
}
