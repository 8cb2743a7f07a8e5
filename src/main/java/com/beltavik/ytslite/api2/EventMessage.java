package com.beltavik.ytslite.api2;

import de.greenrobot.event.EventBus;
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
        EventBus.getDefault().postSticky(message);
        if (!EventBus.getDefault().isRegistered(activity))
            EventBus.getDefault().registerSticky(activity);
    }

    /**
     * Same as above, but posts the bare EventType instead of an EventMessage.
     */
    public static void post(Activity activity, EventType type) {
        EventBus.getDefault().postSticky(type);
        if (!EventBus.getDefault().isRegistered(activity))
            EventBus.getDefault().registerSticky(activity);
    }

}
