/*
 * Hosts the Unity player and wires analytics around it. onCreate publishes this instance and the
 * package name through static fields, logs a Firebase event, asks for the phone-state permission
 * if it is missing, and registers a TalkingData anonymous account keyed by the device id. onResume
 * and onPause report session time to TalkingData. exitGameDialog asks before ending the whole
 * process, and buyballsuccess passes a ball index to the Unity object "boll".
 */
package com.privino.BollProzwj.ENGP.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Holds the most recently created instance and stays null until the first onCreate; the
     * dialog's confirm button finishes whichever activity this holds.
     */
    public static Activity inist = null;
    public static String packageName = null;

    /**
     * Assigned in onCreate, so it is null before any instance has been created.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    //保存所要请求的权限
    private static List<String> mNeedRequestPMSList = new ArrayList<String>();

    /**
     * No message codes are handled, so every message posted here is dropped.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the rest of setup, so exitGameDialog can rely on a non-null instance.
        inist = this;
        packageName = getPackageName();
        // 获取 FirebaseAnalytics 实例
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Runs on every onCreate, including recreation after a configuration change, so
        // "share_image" is logged each time.
        Bundle bundle = new Bundle();
        bundle.putString("first", "第一次");
        mFirebaseAnalytics.logEvent("share_image", bundle);
        //权限处理,查读取电话状态权限
        checkAndRequestPermissions();
        //玩家标识使用需传入account参数，使用String类型
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        //设置帐号类型（游客）
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }

    /**
     * The list is cleared first, so repeated calls never request the same permission twice;
     * request code 100 identifies this request in the result callback.
     */
    public void checkAndRequestPermissions() {
        /**
         * 权限判断
         */
        mNeedRequestPMSList.clear();
        int readPhoneState = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        // An empty list means READ_PHONE_STATE is already granted, so no system prompt is shown.
        if (mNeedRequestPMSList.size() != 0) {
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), 100);
        }
    }

    /**
     * Ignores its argument and always returns an empty string.
     */
    public String buy(int i) {
        return "";
    }

    public String exits() {
        return "";
    }

    /**
     * 退出游戏的对话框
     */
    public void exitGameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setIcon(R.drawable.icon);
        Button button = new Button(this);
        button.setText(R.string.app_name);

        builder.setTitle("退出游戏?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() alone would leave the process running; System.exit(0) then ends it
                // entirely.
                inist.finish();
                System.exit(0);
            }
        });
        // Has no action of its own; AlertDialog buttons dismiss the dialog by default.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        // Back presses and outside touches do not dismiss the dialog, so the user must choose a
        // button.
        builder.setCancelable(false);
        builder.show();
    }

    //购买成功，通知 Unity
    public void buyballsuccess(String ballindex) {
        //第一个参数是 脚本挂的obj
        UnityPlayer.UnitySendMessage("boll", "buyballsuccess", ballindex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //时长统计
        TalkingDataGA.onResume(this);
        Log.e("onpase", "222222222222");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //时长统计
        TalkingDataGA.onPause(this);

        Log.e("onpase", "1111111111111");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
