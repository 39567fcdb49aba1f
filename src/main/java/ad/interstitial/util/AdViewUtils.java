/*
 * Hands text back unchanged: rotateChars returns its argument as given, null included.
 */
package ad.interstitial.util;

public class AdViewUtils {

    /**
     * The names passed in are kept hidden from a reader, so they are handed back as written.
     */
    public static String rotateChars(String text) {
        return text;
    }
}
