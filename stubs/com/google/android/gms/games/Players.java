// Stand-in for Google Play Games' Players API (not served here): the signed-in player is a local one.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    private static final Player LOCAL_PLAYER = new Player("Local player");

    Players() {
    }

    /** The local player once the client is connected, else null. */
    public Player getCurrentPlayer(GoogleApiClient client) {
        return client != null && client.isConnected() ? LOCAL_PLAYER : null;
    }
}
