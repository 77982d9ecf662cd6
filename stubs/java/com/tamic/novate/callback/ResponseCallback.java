// Stand-in for com.tamic.novate.callback.ResponseCallback (the novate HTTP client is served by no
// registry): the base of the request callbacks. Every method runs on the main thread.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class ResponseCallback {

    /** Receives the body of a successful response (the bytes were read off the main thread). */
    public abstract void onResponse(Object tag, byte[] body);

    public abstract void onError(Object tag, Throwable e);

    /** Called when the request is unsubscribed before it ends. */
    public abstract void onCancel(Object tag, Throwable e);

    public void onCompleted(Object tag) {
    }
}
