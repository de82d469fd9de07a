/*
 * Initializes the YouTube player view with a key string and this activity as its listener. When
 * initialization succeeds on a fresh start, it loads the video id from the "youtube_id" extra and
 * switches to full screen. A failed initialization is only logged at debug level.
 */
package meldatro.emaxio.media.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.normelor.utils.Log;

import meldatro.emaxio.R;

/**
 * Plays the video "youtube_id" full-screen in the YouTube player.
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final String TAG = YouTubePlayerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        ((YouTubePlayerView) findViewById(R.id.youtube_player_view)).initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player keeps its video and position, so the video is loaded only on a first
        // start.
        if (!wasRestored) {
            // Flags 0 sets none of the full-screen control flags, so the player does not take over
            // orientation or system UI handling.
            youTubePlayer.setFullscreenControlFlags(0);
            youTubePlayer.loadVideo(getIntent().getStringExtra("youtube_id"));
            youTubePlayer.setFullscreen(true);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Log.d(TAG, "Youtube Error");
    }
}
