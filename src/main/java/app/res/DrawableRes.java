/*
 * Holds eleven compile-time integer constants, one per name; as static final primitives, their
 * values are copied into any code that reads them when it is compiled.
 */
package app.res;

/**
 * Values do not follow name order, so code must use the names.
 */
public final class DrawableRes {

    public static final int iconBreak = 2131231488;
    public static final int iconCase = 2131231483;
    public static final int iconCatch = 2131231489;
    public static final int iconDo = 2131231144;
    public static final int iconElse = 2131231484;
    public static final int iconFor = 2131231162;
    public static final int iconGoto = 2131231485;
    public static final int iconIf = 2131231146;
    public static final int iconNew = 2131231300;
    public static final int iconThis = 2131231487;
    public static final int iconTry = 2131231396;


}
