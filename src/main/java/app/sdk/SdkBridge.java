/*
 * Static facade that forwards each call either to one SdkCallback kept in a static field or to
 * static getters and setters on MetaConfig and GameSdk, adding only a little logic of its own.
 * init(Application) must run first, since every method that touches sdk throws
 * NullPointerException while it is null. applyConfig stores the Activity that isNetworkConnected
 * later reads, so that check needs applyConfig first. Many method names differ from the call they
 * forward to, so read each body rather than trusting the name.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import com.duck.view.SettingsDialog;

import ads.report.AdCloseCallback;
import ads.report.BannerConfig;
import app.ads.report.SdkCallbackImpl;
import ads.report.GameSdk;
import ads.report.LaunchConfig;
import ads.report.MetaConfig;
import ads.report.SdkCallback;

import java.io.File;

public class SdkBridge {
    /**
     * Null until init assigns it; there is no other setter.
     */
    private static SdkCallback sdk;
    /**
     * Assigned only in applyConfig; several methods take a parameter of the same name that shadows
     * it.
     */
    private static Activity activity;
    public static int maxCount = 100;

    public static void recordEvent(String code){
        sdk.onEvent(code);
    }
    public static void initActivity(Activity activity){
        sdk.onCreate(activity);
    }
    public static void logEvent(String eventName) {
        sdk.logout(eventName);
    }

    public static String getChannelName(){
        return MetaConfig.getPrimaryToken();
    }

    public static void reportError(String errorMessage) {
        sdk.exit(errorMessage);
    }

    public static String getAppId() {
        return MetaConfig.getBannerId();
    }

    public static String getUserId(){
        return MetaConfig.getEndpointUrl();
    }

    public static String getDeviceId() {
        return MetaConfig.getFallbackUrl();
    }

    public static String getVersionName() {
        return MetaConfig.getAppId();
    }

    public static void onResume(Activity activity){
        sdk.onResume(activity);
    }
    /**
     * Forwards to sdk.pay with the close callback unchanged.
     */
    public static void showAd(Activity activity,AdCloseCallback adCloseCallback) {
        sdk.pay(activity,adCloseCallback);
    }

    /**
     * Returns MetaConfig.isExpired as is, with no negation.
     */
    public static boolean isReady(){
        return MetaConfig.isExpired();
    }
    public static void prepare(){
        MetaConfig.clearValues();
    }

    public static void onTouch(MotionEvent event){
        sdk.onTouch(event);
    }

    public static String getPackageName() {
        return MetaConfig.getRegionCode();
    }

    /**
     * Logs in through sdk, shows the settings menu, then optionally parses two string arrays and
     * forwards their numbers to sdk.
     */
    public static void applyConfig(Activity activity,LaunchConfig launchConfig,String[] sensorData, String[] gameEventData ) {
        // Must precede any isNetworkConnected call, which reads this field.
        SdkBridge.activity = activity;
        sdk.login(activity,launchConfig);

        SettingsDialog.showSettingsMenu(activity);

        // Malformed values are ignored.
        if (sensorData != null && sensorData.length >= 5) {
            // Needs at least five entries; any beyond index 4 are ignored. It is all or nothing:
            // "abc" at index 2 throws before onSensorChanged, so none of the five values are sent.
            try {
                float sensorX = Float.parseFloat(sensorData[0]);
                float sensorY = Float.parseFloat(sensorData[1]);
                int messiness = Integer.parseInt(sensorData[2]);
                int sessionId = Integer.parseInt(sensorData[3]);
                int sessionTimeSec = Integer.parseInt(sensorData[4]);
                sdk.onSensorChanged(sensorX, sensorY, messiness, sessionId, sessionTimeSec);
            } catch (Exception ignored) {
            }
        }

        // Same rule with six entries: index 0 is parsed as float, 1 to 5 as int, so "2.5" at index
        // 1 fails Integer.parseInt and the whole report is skipped.
        if (gameEventData != null && gameEventData.length >= 6) {
            try {
                float airFlip = Float.parseFloat(gameEventData[0]);
                int rollCounter = Integer.parseInt(gameEventData[1]);
                int perfectRollCount = Integer.parseInt(gameEventData[2]);
                int sessionId = Integer.parseInt(gameEventData[3]);
                int distanceToEnemy = Integer.parseInt(gameEventData[4]);
                int levelId = Integer.parseInt(gameEventData[5]);
                sdk.reportGameEvent(airFlip, rollCounter, perfectRollCount, sessionId, distanceToEnemy, levelId);
            } catch (Exception ignored) {
            }
        }
    }
    public static int getMode() {
        return GameSdk.getCacheLimit();
    }
    public static void showBanner(Activity activity,BannerConfig bannerConfig) {
        sdk.init(activity,bannerConfig);
    }
    public static String getUrl() {
        return MetaConfig.getAdUnitId();
    }
    public static String getToken(){
        return MetaConfig.getChannelCode();
    }

    /**
     * Clears the cache directory, the files directory and the shared_prefs directory that sits
     * beside the files directory under the same parent.
     */
    public static void clearCache(Activity activity) {
        File cacheDir = activity.getCacheDir();
        File filesDir = activity.getFilesDir();
        // Built as a sibling of filesDir, so a files directory at base/files gives
        // base/shared_prefs.
        File prefsDir = new File(filesDir.getParentFile(), "shared_prefs");

        deleteRecursive(cacheDir);
        deleteRecursive(filesDir);
        deleteRecursive(prefsDir);
    }
    /**
     * Depth-first: children go before their directory, because File.delete fails on a non-empty
     * directory. Entries that are not writable, or whose delete returns false, stay without
     * notice. If listFiles returns null, the loop throws and the catch ends work on that directory
     * and its remaining children.
     */
    private static void deleteRecursive(File file) {
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        deleteRecursive(child);
                    }
                }
                if (file.canWrite()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to sdk.onPause; nothing is reloaded here.
     */
    public static void refresh() {
        sdk.onPause();
    }

    public static void setDelay(long delay) {
        MetaConfig.setExpiryMillis(delay);
    }

    /**
     * Forwards to sdk.onStop, not sdk.onPause.
     */
    public static void onPause(Activity activity) {
        sdk.onStop(activity);
    }

    public static boolean isInitialized() {
        return sdk.isReady();
    }

    public static int getVersionCode() {
        return GameSdk.getRetryValue();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Builds a new SdkCallbackImpl on every call, replacing any earlier instance and its state.
     */
    public static void init(Application application) {
        sdk = new SdkCallbackImpl();
        sdk.attachApplication(application);
    }

    public static void startService() {
        MetaConfig.refreshLoadedAt();
    }

    public static boolean isLoggedIn() {
        return sdk.isLogin();
    }

    /**
     * False when the service is missing or there is no active network; a network that is still
     * connecting counts as connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) return false;

        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * False whenever MetaConfig.isEnabled is true; otherwise true only if getLoginStatus is 1 or
     * more, so 0 gives false and 2 gives true.
     */
    public static boolean shouldShowAd() {
        if(MetaConfig.isEnabled()){
            return false;
        }
        return GameSdk.getLoginStatus()>=1;
    }

    public static void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static long getTimestamp() {
        return MetaConfig.getLoadedAt();
    }

    public static boolean isEnabled() {
        return sdk.isSupported();
    }

    public static void recordValue(String value) {
        sdk.setRoleInfo(value);
    }

    public static int getConfigValue() {
        return GameSdk.getTimeValue();
    }

    public static boolean isDebug() {
        return MetaConfig.isCheckDue();
    }

    public static void stop() {
        MetaConfig.markChecked();
    }

    public static String getAppName() {
        return MetaConfig.getExtraData();
    }

    /**
     * Forwards to sdk.onStart only; unlike clearCache it deletes no files.
     */
    public static void clearAllCaches(Activity activity) {
        sdk.onStart(activity);
    }

    public static int getAdCount() {
        return  GameSdk.getCacheCount();
    }

    /**
     * Fixed literal; unlike the other getters it reads neither MetaConfig nor GameSdk.
     */
    public static String getStoreName() {
        return "xiaomi";
    }

}
