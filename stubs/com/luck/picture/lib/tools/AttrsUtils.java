// Stand-in for the forked picture-selector library: reads values of the current theme's attributes.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

public class AttrsUtils {

    /** The colour the theme gives the attribute, or 0 when it gives none. */
    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The boolean the theme gives the attribute, or false when it gives none. */
    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }
}
