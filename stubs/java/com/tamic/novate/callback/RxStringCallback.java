// Stand-in for com.tamic.novate.callback.RxStringCallback (the novate HTTP client is served by no
// registry): hands the whole response body over as text.
package com.tamic.novate.callback;

import java.nio.charset.StandardCharsets;

public abstract class RxStringCallback extends ResponseCallback {

    @Override
    public void onResponse(Object tag, byte[] body) {
        onNext(tag, new String(body, StandardCharsets.UTF_8));
    }

    public abstract void onNext(Object tag, String response);
}
