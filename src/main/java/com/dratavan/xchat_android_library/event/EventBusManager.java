/*
 * Broadcasts posted objects to subscribers filtered by class, through one shared serialized
 * subject.
 */
package com.dratavan.xchat_android_library.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An in-process event bus: what is posted reaches every current observer of its class.
 */
public final class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * Serialized, so post may be called from several threads; a PublishSubject replays nothing, so
     * a subscriber sees only events posted after it subscribes.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBusManager() {
    }

    public static EventBusManager get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType matches with instanceof, so observing a supertype also delivers its subclasses'
        // events.
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }
}
