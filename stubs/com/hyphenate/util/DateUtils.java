// Stand-in for the Hyphenate chat SDK's DateUtils: the short time label of a message in a conversation list.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", earlier "yyyy-MM-dd". */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = "yyyy-MM-dd";
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
