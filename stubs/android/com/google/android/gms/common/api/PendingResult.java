// Stand-in for Google Play services (PendingResult), written for this project; not the vendor's code.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * A result already computed, delivered to the callback by a post to the main thread.
 */
public class PendingResult<T> {
    private final T result;

    public PendingResult(T result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
