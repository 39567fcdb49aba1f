/*
 * Drives the bridge once without assertions. It builds an activity, initialises the bridge,
 * applies a login configuration with sensor and event reports, shows an ad and prints the
 * resulting state.
 */
package example;

import android.app.Activity;

import ads.report.LaunchConfig;
import app.sdk.SdkBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part: Robolectric gives the Application and an Activity, and the SDK is called as
 * a game calls it. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // Sends Robolectric's captured log lines to standard output, so the SdkCallbackImpl lines
        // print alongside the results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is built before init here, the reverse of SdkBridgeTest's setUp.
        SdkBridge.init(RuntimeEnvironment.getApplication());
        SdkBridge.initActivity(activity);
        SdkBridge.applyConfig(activity, new LaunchConfig(), new String[]{"0.5", "1.5", "2", "1", "60"},
                new String[]{"1.5", "3", "2", "1", "40", "12"});
        // As in SdkBridgeTest, the client's pay closes the ad during showAd, so "ad closed" prints
        // before the state lines.
        SdkBridge.showAd(activity, () -> System.out.println("ad closed"));

        System.out.println("isLoggedIn: " + SdkBridge.isLoggedIn());
        System.out.println("shouldShowAd: " + SdkBridge.shouldShowAd());
        System.out.println("channel: " + SdkBridge.getChannelName());
        System.out.println("app name: " + SdkBridge.getAppName());
        System.out.println("ad count: " + SdkBridge.getAdCount());
        System.out.println("store: " + SdkBridge.getStoreName());
    }
}
