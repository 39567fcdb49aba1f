/*
 * Calls a client must handle: application and activity life-cycle events, touch input, login
 * state, game reports, ads, and two readiness checks. SdkCallbackImpl answers them by logging each
 * call, keeping login in GameSdk and closing ads at once.
 */
package ads.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

/**
 * The SDK client that SdkBridge forwards the game's calls to.
 */
public interface SdkCallback {
    void attachApplication(Application application);
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onStop(Activity activity);
    void onPause();
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onTouch(MotionEvent event);
    void login(Activity activity, LaunchConfig launchConfig);
    void logout(String eventName);
    boolean isLogin();
    void exit(String errorMessage);
    void onEvent(String code);
    void setRoleInfo(String value);
    /**
     * SdkCallbackImpl logs these values in parameter order, and SdkBridgeTest's expected strings
     * depend on that order.
     */
    void onSensorChanged(float sensorX, float sensorY, int messiness, int sessionId, int sessionTimeSec);
    void reportGameEvent(float airFlip, int rollCounter, int perfectRollCount, int sessionId, int distanceToEnemy, int levelId);
    /**
     * The callback must be invoked when the ad ends; SdkCallbackImpl invokes it before pay
     * returns.
     */
    void pay(Activity activity, AdCloseCallback adCloseCallback);
    void init(Activity activity, BannerConfig bannerConfig);
    boolean isReady();
    boolean isSupported();
}
