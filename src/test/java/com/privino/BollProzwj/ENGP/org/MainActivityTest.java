package com.privino.BollProzwj.ENGP.org;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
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
public class MainActivityTest {

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Starts the manifest's launcher activity as a device's launcher does. */
    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void gameScreenStart() {
        MainActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, MainActivity.inist);
        assertEquals("com.privino.BollProzwj.ENGP.org", MainActivity.packageName);
        assertTrue(logged("FirebaseAnalytics", "event share_image first=第一次"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE}, request.requestedPermissions);
        String account = "account " + TalkingDataGA.getDeviceId(activity);
        assertTrue(logged("TalkingDataGA", account + " type=ANONYMOUS"));
    }

    @Test
    public void deniedPermissionIsAskedForOnceEachTime() {
        MainActivity activity = launch().get();
        activity.checkAndRequestPermissions();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void grantedPermissionIsNotAskedForOnTheNextStart() {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        assertNull(shadowOf(launch().get()).getLastRequestedPermission());
    }

    private static AlertDialog exitDialog(MainActivity activity) {
        activity.exitGameDialog();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void exitDialogShowsAndCannotBeDismissed() {
        AlertDialog dialog = exitDialog(launch().get());
        assertEquals("退出游戏?", shadowOf(dialog).getTitle());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        ImageView icon = dialog.findViewById(android.R.id.icon);
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        dialog.onBackPressed();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void exitDialogConfirmFinishesAndExitsWithZero() {
        MainActivity activity = launch().get();
        AlertDialog dialog = exitDialog(activity);
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogCancelOnlyCloses() {
        MainActivity activity = launch().get();
        AlertDialog dialog = exitDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseSuccessIsSentToTheGame() {
        launch().get().buyballsuccess("3");
        assertTrue(logged("Unity", "UnitySendMessage boll.buyballsuccess(3)"));
    }

    @Test
    public void playTimeIsTrackedOnResumeAndPause() {
        ActivityController<MainActivity> controller = launch();
        assertTrue(logged("TalkingDataGA", "session start"));
        assertTrue(logged("onpase", "222222222222"));
        controller.pause();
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
