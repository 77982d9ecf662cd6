// Stand-in for com.tamic.novate.BaseSubscriber (the novate HTTP client is served by no registry):
// an rx Subscriber whose errors arrive as com.tamic.novate.Throwable.
package com.tamic.novate;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(java.lang.Throwable e) {
        onError(e instanceof Throwable ? (Throwable) e : new Throwable(e));
    }

    public abstract void onError(Throwable e);

    @Override
    public void onCompleted() {
    }
}
