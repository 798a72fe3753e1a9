package com.privino.BollProzwj.ENGP.org;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AptApplicationTest {

    @Test
    public void startInstallsMultiDexAndInitialisesTalkingData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AptApplication);
        assertTrue(MainActivityTest.logged("MultiDex", "install done"));
        assertTrue(MainActivityTest.logged("TalkingDataGA", "init appId=YOUR_TALKINGDATA_APP_ID channelId=3DBallsDown"));
    }
}
