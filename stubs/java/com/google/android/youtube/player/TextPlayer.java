// Stand-in for the YouTube player itself: playback is not rebuilt, so it shows the id of the video it is handed.
package com.google.android.youtube.player;

import android.widget.TextView;

class TextPlayer implements YouTubePlayer {
    private final TextView view;

    TextPlayer(TextView view) {
        this.view = view;
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void loadVideo(String videoId) {
        view.setText("YouTube video " + videoId);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }
}
