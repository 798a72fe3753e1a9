/*
 * Robolectric tests that start the app and its launcher activity against the stub SDKs, which
 * write to the Android log instead of running anything. Most assertions look through the log for
 * the lines those stubs and the app write. Each test that needs the game screen launches it
 * through `launch()`. That also checks that the manifest's launch intent points at `MainActivity`.
 * The tests cover what startup reports, the phone-state permission request, the exit dialog,
 * messages to Unity, and session timing.
 */
package com.privino.BollProzwj.ENGP.org;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * This is the Application Robolectric built from the manifest, so the `instanceof` check in
     * `appStart` tests the manifest's application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String text) {
        // Matches on a substring, so `length=` matches whatever number of milliseconds follows it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Starts the manifest's launcher activity as a device's launcher does. */
    private ActivityController<MainActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // `getComponent()` throws if the manifest has no launcher activity. The assertion fails if
        // the launcher is a different class.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // `setup()` runs create, start, resume and making the view visible, so the resume-time log
        // lines exist as soon as this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void assertPhoneStateAsked(MainActivity activity) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void appStart() {
        assertTrue(app instanceof AptApplication);
        assertTrue(logged("MultiDex", "install done"));
        assertTrue(logged("TalkingDataGA", "init appId=YOUR_TALKINGDATA_APP_ID channelId=3DBallsDown"));
    }

    @Test
    public void gameScreenStart() {
        MainActivity activity = launch().get();
        // The first child of the content view is the `UnityPlayer` that the `UnityPlayerActivity`
        // stub sets as its content in `onCreate`.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, MainActivity.inist);
        assertEquals(app.getPackageName(), MainActivity.packageName);
        assertTrue(logged("FirebaseAnalytics", "event share_image first=第一次"));
        assertPhoneStateAsked(activity);
        // The stub keeps the ID it first generates in preferences, so this call returns the same
        // ID the activity registered.
        assertTrue(logged("TalkingDataGA", "account " + TalkingDataGA.getDeviceId(app) + " type=ANONYMOUS"));
    }

    @Test
    public void permissionAskedOnceWhileDeniedAndNotOnceGranted() {
        MainActivity activity = launch().get();
        activity.checkAndRequestPermissions();
        assertPhoneStateAsked(activity);
        // Once the permission is granted, a fresh launch must make no request at all, so its last
        // request is null.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        assertNull(shadowOf(launch().get()).getLastRequestedPermission());
    }

    @Test
    public void exitDialog() {
        MainActivity activity = launch().get();
        activity.exitGameDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出游戏?", shadowOf(dialog).getTitle());
        ImageView icon = dialog.findViewById(android.R.id.icon);
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The dialog is not cancelable, so Back must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("取消", dialog.getButton(BUTTON_NEGATIVE).getText());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.exitGameDialog();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(BUTTON_POSITIVE).getText());
        // Starts at -1 so the later check can tell whether `checkExit` ran at all.
        int[] status = {-1};
        // Catches `System.exit`: every other permission check passes, while `checkExit` records
        // the code and throws so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            dialog.getButton(BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            // Removes the manager even if the click throws, so later tests run without it.
            System.setSecurityManager(null);
        }
        // Exit code 0 together with `isFinishing` shows that the positive button finishes the
        // activity and then exits.
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseSuccessIsSentToTheGame() {
        launch().get().buyballsuccess("3");
        // The stub logs `object.method(arg)`, so this checks the game object `boll`, the method
        // `buyballsuccess` and the argument `3`.
        assertTrue(logged("Unity", "UnitySendMessage boll.buyballsuccess(3)"));
    }

    @Test
    public void playTimeTracking() {
        ActivityController<MainActivity> controller = launch();
        assertTrue(logged("TalkingDataGA", "session start"));
        // The app logs `222222222222` under tag `onpase` on resume and `1111111111111` on pause.
        assertTrue(logged("onpase", "222222222222"));
        controller.pause();
        // The length varies from run to run, so only the text before it is matched.
        assertTrue(logged("TalkingDataGA", "session end MainActivity length="));
        assertTrue(logged("onpase", "1111111111111"));
    }

    @Test
    public void buyAndExitsGrantNothing() {
        MainActivity activity = launch().get();
        assertEquals("", activity.buy(1));
        assertEquals("", activity.exits());
    }
}
