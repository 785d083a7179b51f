/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

/** A client of this device's Play services; it connects at once, or fails at once. */
public class GoogleApiClient
{
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;

    private GoogleApiClient(Builder builder)
    {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    /** The Context the client was built with: its own node is the one whose listener this is. */
    public Context getContext()
    {
        return context;
    }

    /**
     * Connects when this device has joined the link (Wearable.connectNode) and calls each
     * onConnected, else calls each onConnectionFailed; either before it returns.
     */
    public void connect()
    {
        // Decided synchronously here, while in Play services connect returns at once and callbacks
        // come later.
        connected = Wearable.isNode(context);
        if (!connected)
        {
            for (OnConnectionFailedListener listener : failedListeners)
            {
                listener.onConnectionFailed(new ConnectionResult());
            }
            return;
        }
        for (ConnectionCallbacks callbacks : connectionCallbacks)
        {
            callbacks.onConnected(null);
        }
    }

    public boolean isConnected()
    {
        return connected;
    }

    public void disconnect()
    {
        connected = false;
    }

    public interface ConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder
    {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder addApi(Api api)
        {
            // The API is ignored here; Play services' build throws when no API was added.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
        {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build()
        {
            return new GoogleApiClient(this);
        }
    }
}
