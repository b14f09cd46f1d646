/*
 * Builds request tokens tied to the current quarter hour. makeToken combines the quarter-hour
 * timestamp with the given secret, or with the session id while the login session is valid. It
 * passes that string through four nested calls to Utils.applyEncryption with "SHA-256".
 */
package com.valrinor.common.utils;

import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.Utils;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class IOHandler {

    public static String[] makeToken(String apiTokenSecret) {
        StringBuilder builder = new StringBuilder();
        long ts = 0;
        try {
            ts = getQuarterTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        builder.append(ts);
        if (!(ApiCenter.get(IHSLoginApi.class).isSessionValid())) {
            builder.append(apiTokenSecret);
        } else {
            builder.append(GlobalProperties.getSessionID());
        }
        String[] str = new String[2];
        str[0] = Utils.applyEncryption("SHA-256", Utils.applyEncryption("SHA-256", Utils.applyEncryption("SHA-256", Utils.applyEncryption("SHA-256", builder.toString()))));
        // The second element is the timestamp in seconds, so the receiver can use the same quarter
        // hour as the token.
        str[1] = String.valueOf(ts);

        return str;
    }

    /**
     * Rounds the current local time down to :00, :15, :30 or :45 and sets seconds to zero. For
     * example, 10:37:52 becomes 10:30:00. The result is that instant in Unix seconds.
     */
    public static long getQuarterTime() throws ParseException {
        Date date = new Date();
        int minutes = date.getMinutes();
        if (minutes < 0) {
            return 0;
        } else if (minutes < 15) {
            date.setMinutes(0);
        } else if (minutes < 30) {
            date.setMinutes(15);
        } else if (minutes < 45) {
            date.setMinutes(30);
        } else {
            date.setMinutes(45);
        }
        date.setSeconds(0);

        // The Date still carries milliseconds. The format-and-parse round trip in parseDate keeps
        // only whole seconds, so the value stays the same for the whole quarter hour.
        return parseDate(date).getTime() / 1000;
    }

    /**
     * Formatting and parsing both use UTC, so the instant is unchanged apart from the dropped
     * sub-second part.
     */
    public static Date parseDate(Date date) throws ParseException {
        DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dfm.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dStr = dfm.format(date);

        return dfm.parse(dStr);
    }
}
