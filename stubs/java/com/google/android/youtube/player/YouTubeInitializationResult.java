// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the stand-in player never fails to start).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /**
     * Always false here, unlike the real API.
     */
    public boolean isUserRecoverableError() {
        return false;
    }
}
