/*
 * Holds the application's manifest meta-data in static fields and serves typed reads of it. load
 * replaces the values and restarts the freshness clock. isExpired compares the time since then
 * with the expiry from setExpiryMillis. isCheckDue stays true from expiry until markChecked, and
 * only another refreshLoadedAt, direct or through load, makes a check due again. clearValues
 * empties the values and zeroes the load time but keeps the check mark.
 */
package ads.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's configuration: the application's manifest meta-data, with the time it was loaded, how
 * long it stays fresh and whether its expiry has been checked.
 */
public class MetaConfig {
    /**
     * Starts empty, so reads before load give null text, 0 numbers and false.
     */
    private static Bundle values = new Bundle();
    private static long loadedAt;
    /**
     * Defaults to 0, so any elapsed time of 0 ms or more counts as expired until an expiry is set.
     */
    private static long expiryMillis;
    private static boolean checked;

    /**
     * Keeps the application's meta-data; an application without any gives an empty set.
     */
    public static void load(Context context) {
        // Reset first, so a failed lookup leaves an empty set rather than the previous values.
        values = new Bundle();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                values = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even after a failed lookup, so the clock restarts and the check mark clears either
        // way.
        refreshLoadedAt();
    }

    /**
     * Android hands a value written as a number back as a number, so any value reads as its text.
     */
    private static String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    static int getInt(String key) {
        // Bundle.getInt gives 0 for a missing key or one stored as another type.
        return values.getInt(key);
    }

    public static String getPrimaryToken() {
        return getString("primary_token");
    }

    public static String getBannerId() {
        return getString("banner_id");
    }

    public static String getEndpointUrl() {
        return getString("endpoint_url");
    }

    public static String getFallbackUrl() {
        return getString("fallback_url");
    }

    public static String getAppId() {
        return getString("app_id");
    }

    public static String getRegionCode() {
        return getString("region_code");
    }

    public static String getAdUnitId() {
        return getString("ad_unit_id");
    }

    public static String getChannelCode() {
        return getString("channel_code");
    }

    public static String getExtraData() {
        return getString("extra_data");
    }

    public static boolean isEnabled() {
        // A missing key reads as false.
        return values.getBoolean("enabled");
    }

    public static void refreshLoadedAt() {
        loadedAt = System.currentTimeMillis();
        checked = false;
    }

    public static long getLoadedAt() {
        return loadedAt;
    }

    public static void setExpiryMillis(long millis) {
        expiryMillis = millis;
    }

    public static boolean isExpired() {
        // Example: loaded at 1000 with expiry 500, the check at 1500 gives 500 >= 500, so the
        // values are expired.
        return System.currentTimeMillis() - loadedAt >= expiryMillis;
    }

    public static void clearValues() {
        values = new Bundle();
        // With a load time of 0 the elapsed time equals the current clock time, so the values read
        // as expired unless the expiry is larger than that.
        loadedAt = 0;
    }

    /**
     * Due while the values are expired and the check has not been marked since the last refresh.
     */
    public static boolean isCheckDue() {
        return isExpired() && !checked;
    }

    public static void markChecked() {
        checked = true;
    }
}
