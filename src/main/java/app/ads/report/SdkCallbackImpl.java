/*
 * Implements SdkCallback by writing one log line per call under the tag SdkCallbackImpl, which
 * SdkBridgeTest reads back. attachApplication loads MetaConfig from the application, and it must
 * come first for later reads to see the manifest. onCreate keeps the activity. Login state lives
 * in GameSdk's static status, not in this object, so all instances share it. The two readiness
 * checks only test which of the two stored references has been set.
 */
package app.ads.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

import ads.report.AdCloseCallback;
import ads.report.BannerConfig;
import ads.report.GameSdk;
import ads.report.LaunchConfig;
import ads.report.MetaConfig;
import ads.report.SdkCallback;

/**
 * Stand-in for the store channel's SDK client: its sign-in, ad and report services are not rebuilt
 * here. It loads the configuration, keeps the login status, closes each ad at once and writes every
 * call to the log, so that what the game reports can be seen.
 */
public class SdkCallbackImpl implements SdkCallback {
    private static final String TAG = "SdkCallbackImpl";
    private Application application;
    private Activity activity;

    /**
     * Logs use the activity's class name; a null activity throws NullPointerException here.
     */
    private static String name(Activity activity) {
        return activity.getClass().getName();
    }

    public void attachApplication(Application application) {
        this.application = application;
        // Replaces MetaConfig's values and restarts its clock, so a second attach also clears a
        // pending check mark.
        MetaConfig.load(application);
        Log.i(TAG, "attachApplication " + application.getPackageName());
    }

    public void onCreate(Activity activity) {
        // Kept for isSupported; activities passed to the other callbacks are not stored.
        this.activity = activity;
        Log.i(TAG, "onCreate " + name(activity));
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart " + name(activity));
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + name(activity));
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop " + name(activity));
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Codes print as ints, so RESULT_OK appears as -1.
        Log.i(TAG, "onActivityResult " + name(activity) + " request " + requestCode + " result " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString prints bracketed contents, such as [camera] and [0], and a null array as
        // null.
        Log.i(TAG, "onRequestPermissionsResult " + name(activity) + " request " + requestCode
                + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onTouch(MotionEvent event) {
        // Coordinates are floats, so 12 and 34 print as 12.0,34.0.
        Log.i(TAG, "onTouch " + event.getX() + "," + event.getY());
    }

    public void login(Activity activity, LaunchConfig launchConfig) {
        // isLogin counts any status of 1 or more as logged in.
        GameSdk.setLoginStatus(1);
        Log.i(TAG, "login " + name(activity));
    }

    public void logout(String eventName) {
        GameSdk.setLoginStatus(0);
        Log.i(TAG, "logout " + eventName);
    }

    public boolean isLogin() {
        return GameSdk.getLoginStatus() >= 1;
    }

    public void exit(String errorMessage) {
        Log.i(TAG, "exit " + errorMessage);
    }

    public void onEvent(String code) {
        Log.i(TAG, "onEvent " + code);
    }

    public void setRoleInfo(String value) {
        Log.i(TAG, "setRoleInfo " + value);
    }

    public void onSensorChanged(float sensorX, float sensorY, int messiness, int sessionId, int sessionTimeSec) {
        // Float.toString keeps 1.5 as 1.5 but prints a whole float such as 3 as 3.0; the ints
        // print plainly.
        Log.i(TAG, "onSensorChanged " + sensorX + " " + sensorY + " " + messiness + " " + sessionId + " " + sessionTimeSec);
    }

    public void reportGameEvent(float airFlip, int rollCounter, int perfectRollCount, int sessionId, int distanceToEnemy, int levelId) {
        Log.i(TAG, "reportGameEvent " + airFlip + " " + rollCounter + " " + perfectRollCount + " " + sessionId
                + " " + distanceToEnemy + " " + levelId);
    }

    /**
     * The stand-in ad closes as soon as it is shown.
     */
    public void pay(Activity activity, AdCloseCallback adCloseCallback) {
        Log.i(TAG, "pay " + name(activity));
        // Runs the callback synchronously on the caller's thread before pay returns; a null
        // callback throws NullPointerException after the log line.
        adCloseCallback.onAdClose();
    }

    public void init(Activity activity, BannerConfig bannerConfig) {
        Log.i(TAG, "init " + name(activity));
    }

    public boolean isReady() {
        // True once attachApplication has stored an application.
        return application != null;
    }

    public boolean isSupported() {
        // True once onCreate has run; no callback clears it, so it stays true after onStop.
        return activity != null;
    }
}
