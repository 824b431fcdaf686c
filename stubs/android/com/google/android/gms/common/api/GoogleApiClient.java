// Stand-in for Google Play services (GoogleApiClient), written for this project; not the vendor's code.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Client for the on-device place services. connect() reports onConnected on the main thread (or
 * onConnectionFailed with error code 1 when no API was added); on a connected client it does
 * nothing, as the real client does.
 */
public class GoogleApiClient {
    private final Context context;
    private final List<Object> apis;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private volatile boolean connected;

    private GoogleApiClient(Builder b) {
        context = b.context;
        apis = b.apis;
        callbacks = b.callbacks;
        failedListener = b.failedListener;
    }

    /** Connects and posts the outcome to the main thread; a disconnect before then drops it. */
    public void connect() {
        if (connected)
            return;
        final boolean ok = !apis.isEmpty();
        connected = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok && connected && callbacks != null)
                    callbacks.onConnected(null);
                else if (!ok && failedListener != null)
                    failedListener.onConnectionFailed(new ConnectionResult(1));
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The context the client was built with (used by the Places stand-in). */
    public Context getContext() {
        return context;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Object> apis = new ArrayList<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
