/*
 * Reads four integer settings from MetaConfig's current values on every call and holds one
 * process-wide login status. A setting missing from the values, or not stored as an int, reads as
 * 0.
 */
package ads.report;

/**
 * Numbers from the configuration MetaConfig loaded, and the login status that the SDK sets.
 */
public class GameSdk {
    /**
     * Static, so every SdkCallbackImpl shares it: login sets 1, logout sets 0, and isLogin treats
     * 1 or more as logged in.
     */
    private static int loginStatus;

    public static int getCacheLimit() {
        return MetaConfig.getInt("cache_limit");
    }

    public static int getRetryValue() {
        return MetaConfig.getInt("retry_value");
    }

    public static int getTimeValue() {
        return MetaConfig.getInt("time_value");
    }

    public static int getCacheCount() {
        return MetaConfig.getInt("cache_count");
    }

    public static int getLoginStatus() {
        return loginStatus;
    }

    public static void setLoginStatus(int status) {
        loginStatus = status;
    }
}
