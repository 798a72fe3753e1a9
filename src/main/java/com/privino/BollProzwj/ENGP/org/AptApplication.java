package com.privino.BollProzwj.ENGP.org;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.tendcloud.tenddata.TalkingDataGA;

public class AptApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MultiDex is installed before the TalkingData SDK below loads its classes.
        MultiDex.install(this);
        TalkingDataGA.init(this,  "YOUR_TALKINGDATA_APP_ID", "3DBallsDown");
    }
}
