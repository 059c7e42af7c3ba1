// Stand-in for Google Play Games' leaderboard API (not served here): keeps the local player's best
// submitted score per leaderboard; the local player is the only one, so its rank is 1.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    private static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    private static final Map<String, Long> BEST = new HashMap<>();

    public interface LoadPlayerScoreResult {
        LeaderboardScore getScore();
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        synchronized (BEST) {
            Long best = BEST.get(leaderboardId);
            if (best == null || score > best) {
                BEST.put(leaderboardId, score);
            }
        }
    }

    /** Answers the best submitted score with rank 1, or a null score when nothing was submitted. */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int collection) {
        Long best;
        synchronized (BEST) {
            best = BEST.get(leaderboardId);
        }
        final LeaderboardScore score = best == null ? null : new LeaderboardScore(best, 1);
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return score;
            }
        });
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent(ACTION_VIEW_LEADERBOARDS);
    }

    /** For tests only: forgets every submitted score. */
    public static void reset() {
        synchronized (BEST) {
            BEST.clear();
        }
    }
}
