/*
 * Holds a single compile-time integer constant that callers read by name.
 */
package app.res;

public final class ColorRes {

    public static final int colorPrimary = 2131624350;


}
