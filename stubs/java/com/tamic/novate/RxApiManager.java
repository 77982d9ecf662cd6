// Stand-in for com.tamic.novate.RxApiManager (the novate HTTP client is served by no registry):
// keeps running requests by tag so that a screen can cancel them.
package com.tamic.novate;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static RxApiManager get() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    /** Unsubscribes the request kept under tag, so its callback is not called any more. */
    public void cancel(Object tag) {
        Subscription subscription;
        synchronized (this) {
            subscription = subscriptions.remove(tag);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
