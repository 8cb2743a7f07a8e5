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
     * Posts the message, then registers the activity for sticky events only when it is not
     * registered yet, so repeated posts do not register it twice.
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
