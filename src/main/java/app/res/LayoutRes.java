/*
 * Holds five integer constants; their numeric order differs from the order the fields are listed.
 */
package app.res;

public final class LayoutRes {

    public static final int layoutOne = 2131492866;
    public static final int layoutTwo = 2131492868;
    public static final int layoutThree = 2131492867;
    public static final int layoutFour = 2131492869;
    public static final int layoutFive = 2131492870;


}
