package com.beltavik.ytslite.api2;

import android.app.Activity;

public class EventMessage {
    public Object data;
    public EventType type;

    public EventMessage(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Posts the message, then calls a(activity) only when b(activity) is false, so repeated posts
     * do not repeat that call.
     */
    public static void post(Activity activity, EventMessage message) {
        a.a.a.c.a().e(message);
        if (!a.a.a.c.a().b(activity))
            a.a.a.c.a().a(activity);
    }

    /**
     * Same as above, but posts the bare EventType instead of an EventMessage.
     */
    public static void post(Activity activity, EventType type) {
        a.a.a.c.a().e(type);
        if (!a.a.a.c.a().b(activity))
            a.a.a.c.a().a(activity);
    }

}
