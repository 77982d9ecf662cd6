// Stand-in for com.tamic.novate.Throwable (the novate HTTP client is served by no registry):
// the error a request hands to its subscriber or callback.
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public Throwable(String message) {
        super(message);
    }
}
