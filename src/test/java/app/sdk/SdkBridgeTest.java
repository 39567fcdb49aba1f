/*
 * Exercises SdkBridge under Robolectric with SdkCallbackImpl as the client. Effects are checked
 * through that client's log lines, login and ad flags, configuration from the test manifest, and
 * files, dialogs and network state. Every test starts from setUp's SdkBridge.init. Full log lists
 * must match exactly and in order, and the configuration tests rely on MetaConfig's load time and
 * check mark.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.report.BannerConfig;
import ads.report.LaunchConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {
    /**
     * Robolectric builds a plain Activity, so this class name is what SdkCallbackImpl logs for it.
     */
    private static final String ACTIVITY = Activity.class.getName();
    private Application application;
    private Activity activity;

    @Before
    public void setUp() {
        // init runs before the activity is built, so every full expected list begins with
        // attachApplication and the application's package, app.sdk.
        application = RuntimeEnvironment.getApplication();
        SdkBridge.init(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps only messages under the client's tag, so other Android logging cannot break the exact
     * list comparisons.
     */
    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkCallbackImpl")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initAndActivityLifeReachTheSdk() {
        assertTrue(SdkBridge.isInitialized());
        SdkBridge.initActivity(activity);
        assertTrue(SdkBridge.isEnabled());
        SdkBridge.onResume(activity);
        // Between onResume and onActivityResult the expected list holds onStop, onPause and
        // onStart in that order, so these three bridge calls must produce exactly those client
        // calls.
        SdkBridge.onPause(activity);
        SdkBridge.refresh();
        SdkBridge.clearAllCaches(activity);
        // RESULT_OK is -1, which is why the expected line reads result -1.
        SdkBridge.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        SdkBridge.onPermissionsResult(activity, 9, new String[]{"camera"}, new int[]{0});
        SdkBridge.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0));

        assertEquals(Arrays.asList("attachApplication app.sdk", "onCreate " + ACTIVITY, "onResume " + ACTIVITY,
                "onStop " + ACTIVITY, "onPause", "onStart " + ACTIVITY,
                "onActivityResult " + ACTIVITY + " request 7 result -1",
                "onRequestPermissionsResult " + ACTIVITY + " request 9 [camera] [0]", "onTouch 12.0,34.0"), logs());
    }

    @Test
    public void applyConfigLogsInShowsSettingsAndReports() {
        // Before any configuration is applied the bridge is neither logged in nor willing to show
        // an ad, and logging an event does not change that.
        SdkBridge.logEvent("level_end");
        assertFalse(SdkBridge.isLoggedIn());
        assertFalse(SdkBridge.shouldShowAd());

        // The first array feeds onSensorChanged as two floats and three ints, and the second feeds
        // reportGameEvent as one float and five ints. Each logs its values in array order, so 1.5
        // 2.5 3 4 5 and 1.5 3 2 7 40 12 appear as given.
        SdkBridge.applyConfig(activity, new LaunchConfig(), new String[]{"1.5", "2.5", "3", "4", "5"},
                new String[]{"1.5", "3", "2", "7", "40", "12"});

        assertTrue(SdkBridge.isLoggedIn());
        assertTrue(SdkBridge.shouldShowAd());
        assertTrue(logs().contains("onSensorChanged 1.5 2.5 3 4 5"));
        assertTrue(logs().contains("reportGameEvent 1.5 3 2 7 40 12"));
        // applyConfig is expected to open a settings dialog; after OK the main looper is idled
        // before checking the dialog has closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void applyConfigSkipsShortOrMalformedReports() {
        // Each call has two bad arrays: first four sensor values and an event value of x, then a
        // sensor value of x and only five event values. Only the two logins are expected in the
        // log, so both reports are skipped while login still happens.
        SdkBridge.applyConfig(activity, new LaunchConfig(), new String[]{"1", "2", "3", "4"},
                new String[]{"x", "3", "2", "7", "40", "12"});
        SdkBridge.applyConfig(activity, new LaunchConfig(), new String[]{"1", "2", "3", "4", "x"},
                new String[]{"1", "3", "2", "7", "40"});

        assertEquals(Arrays.asList("attachApplication app.sdk", "login " + ACTIVITY, "login " + ACTIVITY), logs());
    }

    @Test
    public void reportsAndAdsReachTheSdk() {
        // A one-element array lets the lambda record the close, since captured locals must be
        // effectively final.
        boolean[] closed = {false};
        SdkBridge.recordEvent("level_up");
        SdkBridge.reportError("boom");
        SdkBridge.recordValue("hero");
        SdkBridge.showBanner(activity, new BannerConfig());
        // closed[0] is already true when showAd returns, because the client's pay runs the
        // callback before returning.
        SdkBridge.showAd(activity, () -> closed[0] = true);

        assertTrue(closed[0]);
        // recordEvent, reportError, recordValue, showBanner and showAd are expected to reach
        // onEvent, exit, setRoleInfo, init and pay, in call order.
        assertEquals(Arrays.asList("attachApplication app.sdk", "onEvent level_up", "exit boom", "setRoleInfo hero",
                "init " + ACTIVITY, "pay " + ACTIVITY), logs());
    }

    @Test
    public void enabledInTheManifestStopsAds() throws Exception {
        PackageManager packageManager = application.getPackageManager();
        // Needs the test manifest's existing meta-data. installPackage swaps in the edited copy,
        // and a second init reloads MetaConfig from it.
        PackageInfo info = packageManager.getPackageInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        info.applicationInfo.metaData.putBoolean("enabled", true);
        shadowOf(packageManager).installPackage(info);
        SdkBridge.init(application);

        // Null report arrays are accepted: login still happens, but the enabled flag keeps
        // shouldShowAd false.
        SdkBridge.applyConfig(activity, new LaunchConfig(), null, null);

        assertTrue(SdkBridge.isLoggedIn());
        assertFalse(SdkBridge.shouldShowAd());
    }

    @Test
    public void configurationComesFromTheManifest() {
        // Expected values come from the test manifest, and numeric ones read back as ints: mode 2,
        // version code 3, config value 30 and ad count 5.
        assertEquals("channel_sample", SdkBridge.getChannelName());
        assertEquals("appid_sample", SdkBridge.getAppId());
        assertEquals("user_sample", SdkBridge.getUserId());
        assertEquals("device_sample", SdkBridge.getDeviceId());
        assertEquals("100", SdkBridge.getVersionName());
        assertEquals("app.sdk.sample", SdkBridge.getPackageName());
        assertEquals("https://example.com/sample", SdkBridge.getUrl());
        assertEquals("token_sample", SdkBridge.getToken());
        assertEquals("Sample Game", SdkBridge.getAppName());
        assertEquals(2, SdkBridge.getMode());
        assertEquals(3, SdkBridge.getVersionCode());
        assertEquals(30, SdkBridge.getConfigValue());
        assertEquals(5, SdkBridge.getAdCount());
        assertEquals("xiaomi", SdkBridge.getStoreName());

        // After prepare the values read as empty, matching MetaConfig.clearValues: missing text is
        // null, Bundle.getInt gives 0 and the timestamp is 0.
        SdkBridge.prepare();

        assertNull(SdkBridge.getChannelName());
        assertEquals(0, SdkBridge.getMode());
        assertEquals(0, SdkBridge.getTimestamp());
    }

    @Test
    public void configurationAgesUntilChecked() {
        long before = System.currentTimeMillis();
        // With an expiry of 60000 ms the freshly started configuration is not yet expired, so
        // neither flag is set; this assumes the test takes under a minute.
        SdkBridge.setDelay(60_000);
        SdkBridge.startService();
        // The timestamp must fall between the time read before startService and now, so
        // startService is expected to restart the load clock.
        assertTrue(SdkBridge.getTimestamp() >= before);
        assertTrue(SdkBridge.getTimestamp() <= System.currentTimeMillis());
        assertFalse(SdkBridge.isReady());
        assertFalse(SdkBridge.isDebug());

        // An expiry of 0 makes any elapsed time of 0 ms or more count as expired, so both flags
        // turn true at once.
        SdkBridge.setDelay(0);
        assertTrue(SdkBridge.isReady());
        assertTrue(SdkBridge.isDebug());
        // stop marks the check done, which clears isDebug. startService restarts the clock and
        // resets the mark, and with expiry still 0 the check is due again.
        SdkBridge.stop();
        assertFalse(SdkBridge.isDebug());
        SdkBridge.startService();
        assertTrue(SdkBridge.isDebug());
    }

    @Test
    public void clearCacheDeletesStoredData() throws Exception {
        File cached = new File(activity.getCacheDir(), "level.tmp");
        File saved = new File(activity.getFilesDir(), "save/slot1");
        saved.getParentFile().mkdirs();
        new FileWriter(cached).close();
        new FileWriter(saved).close();
        // commit writes synchronously, so the preferences file exists before the check below.
        activity.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putInt("coins", 1).commit();
        // Shared preferences live in shared_prefs, beside the files directory under the app's data
        // directory.
        File prefs = new File(activity.getFilesDir().getParentFile(), "shared_prefs/game.xml");
        assertTrue(prefs.exists());

        SdkBridge.clearCache(activity);

        assertFalse(cached.exists());
        // The whole save folder must be removed, not only its file.
        assertFalse(saved.getParentFile().exists());
        assertFalse(prefs.exists());
    }

    @Test
    public void networkStateFollowsTheConnectivityManager() {
        SdkBridge.applyConfig(activity, new LaunchConfig(), null, null);
        // Robolectric starts with a connected active network, so the bridge reports a connection.
        assertTrue(SdkBridge.isNetworkConnected());

        // Clearing the active network info is expected to make the bridge report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SdkBridge.isNetworkConnected());
    }
}
