// Stand-in for the Play Games sample GameHelper (not served here): only its sign-in listener interface is used.
package com.google.example.games.basegameutils;

public final class GameHelper {
    private GameHelper() {
    }

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
