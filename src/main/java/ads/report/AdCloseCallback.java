/*
 * Passed to SdkCallback.pay; onAdClose runs once that ad closes.
 */
package ads.report;

/**
 * Called when a shown ad closes.
 */
public interface AdCloseCallback {
    void onAdClose();
}
