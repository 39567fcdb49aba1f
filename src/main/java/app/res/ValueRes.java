/*
 * Holds four integer constants whose values do not follow declaration order.
 */
package app.res;

public final class ValueRes {

    public static final int itemOne = 2131427528;
    public static final int itemTwo = 2131427530;
    public static final int itemThree = 2131427529;
    public static final int itemFour = 2131427531;


}
