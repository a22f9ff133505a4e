// Stand-in for RongCloud IMKit's context (io.rong.imkit.RongContext): its event bus is a greenrobot EventBus of its own.
package io.rong.imkit;

import org.greenrobot.eventbus.EventBus;

public class RongContext {

    private static RongContext instance;

    private final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext();
        }
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
