// Stand-in for Google Play Games' LeaderboardScore (not served here): a stored score and its rank.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long mRawScore;
    private final long mRank;

    LeaderboardScore(long rawScore, long rank) {
        mRawScore = rawScore;
        mRank = rank;
    }

    public long getRawScore() {
        return mRawScore;
    }

    public long getRank() {
        return mRank;
    }
}
