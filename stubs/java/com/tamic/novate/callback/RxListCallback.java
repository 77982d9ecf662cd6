// Stand-in for com.tamic.novate.callback.RxListCallback (the novate HTTP client is served by no
// registry): the envelope callback whose data is a list; T is the list type, e.g. List<ModelOrder>.
package com.tamic.novate.callback;

public abstract class RxListCallback<T> extends RxGenericsCallback<T> {
}
