// Stand-in for the Play Games sample BaseGameActivity (not served here): signs a local player in on start.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
    private final GoogleApiClient mClient = new GoogleApiClient();

    @Override
    protected void onStart() {
        super.onStart();
        mClient.connect();
        onSignInSucceeded();
    }

    protected GoogleApiClient getApiClient() {
        return mClient;
    }

    protected boolean isSignedIn() {
        return mClient.isConnected();
    }
}
