/*
 * Sends analytics events to logcat at info level under the EventsHelper tag, as "name: value".
 */
package com.taltetra.mappstreetmaster.store.helpers;

import android.util.Log;

public class EventsHelper {
    /**
     * The analytics event; Fabric can't be had here, so the event is logged.
     */
    public static void fabric(String name, String value) {
        Log.i("EventsHelper", name + ": " + value);
    }
}
