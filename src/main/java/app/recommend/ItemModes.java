/*
 * Four int mode codes, 0 to 3.
 */
package app.recommend;

/**
 * 条目模式
 */
public class ItemModes {
    public static final int MODE_NONE = 0;
    /**
     * This is assigned in the static block, so unlike MODE_NONE and MODE_THREE it is not a
     * compile-time constant and cannot label a switch case.
     */
    public static final int MODE_ONE;
    public static final int MODE_TWO;
    public static final int MODE_THREE = 3;

    static {
        MODE_ONE = 1;
        MODE_TWO = 2;
    }
}
