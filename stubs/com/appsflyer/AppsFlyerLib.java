/*
 * Stand-in for the AppsFlyer SDK (ad-attribution service; the served 4.8.13 lacks the static trackEvent
 * the app calls): records each event in memory and logs it, sends nothing.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    /**
     * Exists only in this stub, for tests.
     */
    public static final List<Map<String, Object>> events = new ArrayList<>();

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>(eventValues);
        event.put("event_name", eventName);
        events.add(event);
        Log.d("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
    }
}
