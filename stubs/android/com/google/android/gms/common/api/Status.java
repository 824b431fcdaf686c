// Stand-in for Google Play services (Status), written for this project; not the vendor's code.
package com.google.android.gms.common.api;

/**
 * The outcome of a failed call: a code and a message.
 */
public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{" + statusCode + ": " + statusMessage + "}";
    }
}
