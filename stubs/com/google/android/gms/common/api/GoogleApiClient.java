// Stand-in for Google Play services' GoogleApiClient (not served here): the local player's connection.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private volatile boolean mConnected;

    /** Signs the local player in; there is no service to fail. */
    public void connect() {
        mConnected = true;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
