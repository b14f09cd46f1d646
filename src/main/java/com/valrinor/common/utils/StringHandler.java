package com.valrinor.common.utils;

import java.text.SimpleDateFormat;

public class StringHandler {

    /**
     * The long is boxed, and DateFormat.format treats a Number as epoch milliseconds. It uses the
     * default time zone and locale.
     */
    public static String getDate(long timeMillis, String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(timeMillis);
    }
}
