// Stand-in for RongCloud's event bus (io.rong.eventbus.EventBus): the served greenrobot EventBus.
package io.rong.eventbus;

public class EventBus extends org.greenrobot.eventbus.EventBus {
    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
