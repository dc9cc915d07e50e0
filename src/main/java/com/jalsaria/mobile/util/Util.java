/*
 * Builds the two-hour delivery windows offered for a day from opening and closing times, formats
 * stored timestamps for display, and builds a Basic authorization header. Window bounds are
 * written in outPutTimeFormat, the same pattern the display methods parse.
 */
package com.jalsaria.mobile.util;

import android.util.Base64;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Util {
    public static LinkedHashMap<String, android.support.v4.util.Pair<String, String>> getAvailableDeliveryTimes(DateTime now, String startTime, String endTime) {
        final DateTimeFormatter time12hFormat = DateTimeFormat.forPattern("hh:mma");
        final String HA = "ha";
        LinkedHashMap<String, android.support.v4.util.Pair<String, String>> time_map = new LinkedHashMap<String, android.support.v4.util.Pair<String, String>>();

        int startHour = time12hFormat.parseDateTime(startTime.toLowerCase()).getHourOfDay();
        // Rounds the opening hour up to an even hour: 9 gives 10, 10 stays 10, 11 gives 12.
        int startEven = (startHour + 1)/2*2;
        //set today 00:00
        DateTime today = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0);
        DateTime open = today.plus(TimeUnit.HOURS.toMillis(startEven));
        DateTime close = today.plus(time12hFormat.parseDateTime(endTime.toLowerCase()).getMillisOfDay());
        // A closing time earlier than the rounded opening is taken as past midnight and moved to
        // the next day.
        if(close.isBefore(open))
            close = close.plus(TimeUnit.HOURS.toMillis(24));

        // dt is the end of each window; with 09:00AM to 05:00PM, open is 10:00 and close is 17:00,
        // so windows end at 12:00, 14:00 and 16:00, and 18:00 stops the loop.
        DateTime dt = open.plus(TimeUnit.HOURS.toMillis(2));
        DateTime allowTime = today.plus(TimeUnit.HOURS.toMillis(24));
        while (dt.isBefore(close) || dt.isEqual(close)){
            // Windows may end at the next midnight but not later.
            if(dt.isAfter(allowTime)){
                break;
            }
            DateTime startDT = dt.minus(TimeUnit.HOURS.toMillis(2));
            android.support.v4.util.Pair<String, String> pair = new android.support.v4.util.Pair<String, String>(
                    startDT.toString(outPutTimeFormat),
                    dt.toString(outPutTimeFormat));
            // Windows whose end has already passed on the device clock are left out.
            if(dt.isAfter(DateTime.now())) {
                // Keys drop the m of the hour label, so 10AM to 12PM becomes 10a - 12p; insertion
                // order keeps them chronological.
                time_map.put(
                        startDT.toString(HA).toLowerCase().replace("m", "")
                                + " - "
                                + dt.toString(HA).toLowerCase().replace("m", ""),
                        pair);
            }
            dt = dt.plus(TimeUnit.HOURS.toMillis(2));
        }

        return time_map;
    }

    public static final String displayDateFormat = "MMM d, ";
    public static final String displayTimeFormat = "h:mma";
    public static final String outPutTimeFormat = "Y-M-d'T'HH:mm:ss";

    /**
     * Empty input returns empty without parsing; otherwise the month and day are followed by a
     * lower-case 12-hour time such as 2:30pm.
     */
    public static String getDisplayTime(String value) {
        if (value.isEmpty()) {
            return "";
        }
        DateTimeFormatter outputFormat = DateTimeFormat.forPattern(outPutTimeFormat);
        DateTime dateTime = outputFormat.parseDateTime(value);
        String formattedDate = dateTime.toString(displayDateFormat);

        String formattedTime =  dateTime.toString(displayTimeFormat).toLowerCase();
        return formattedDate + formattedTime;
    }

    public static String getDisplayTimeForOrderConfirmation(String fromValue, String toValue) {
        if (fromValue.isEmpty() || toValue.isEmpty()) {
            return "";
        }
        DateTimeFormatter outputFormat = DateTimeFormat.forPattern(outPutTimeFormat);
        DateTime fromTime = outputFormat.parseDateTime(fromValue);
        DateTime toTime = outputFormat.parseDateTime(toValue);

        // Only the start carries the date; the range uses 24-hour times such as 14:00-16:00.
        return fromTime.toString("MMM d, H:mm-") + toTime.toString("H:mm");
    }

    public static String getAuthHeader() {
        // NO_WRAP keeps the encoded value on one line, since a header value cannot contain the
        // line breaks Base64 adds by default.
        return "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
    }
}
