/*
 * Hands out EventBus's process-wide default instance, so every caller shares one bus.
 */
package com.beltavik.ytslite.client.common;

import de.greenrobot.event.EventBus;

/**
 * The app-wide event bus.
 */
public class BusProvider {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
