// Stand-in for com.tamic.novate.callback.RxResultCallback (the novate HTTP client is served by no
// registry): the envelope callback whose data is one object of type T.
package com.tamic.novate.callback;

public abstract class RxResultCallback<T> extends RxGenericsCallback<T> {
}
