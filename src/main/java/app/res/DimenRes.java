/*
 * Holds two compile-time integer constants, read by name as fixed values.
 */
package app.res;

public final class DimenRes {

    public static final int sizeSmall = 2131165660;
    public static final int sizeLarge = 2131165662;


}
