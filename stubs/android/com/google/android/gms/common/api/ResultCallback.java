// Stand-in for Google Play services (ResultCallback), written for this project; not the vendor's code.
package com.google.android.gms.common.api;

/**
 * Receives the result of a PendingResult on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
