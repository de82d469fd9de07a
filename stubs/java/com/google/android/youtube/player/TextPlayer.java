// Stand-in for the YouTube player itself: playback is not rebuilt, so it keeps the video id it is handed and shows it.
package com.google.android.youtube.player;

import android.widget.TextView;

class TextPlayer implements YouTubePlayer {
    private final TextView view;
    String videoId;

    TextPlayer(TextView view) {
        this.view = view;
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        view.setText("YouTube video " + videoId);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }
}
