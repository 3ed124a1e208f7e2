// Stand-in for the forked picture-selector library: time-stamped file names.
package com.luck.picture.lib.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The prefix followed by the current time to the millisecond, e.g. IMG_20240101_120000123. */
    public static String getCreateFileName(String prefix) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date());
        return (prefix == null ? "" : prefix) + stamp;
    }
}
