// Stand-in for YouTube's YouTubePlayerView: its player shows the id of the video it is handed as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        removeAllViews();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        addView(view);
        // Calls the listener at once and always with success; the real view reports after starting
        // the YouTube service.
        listener.onInitializationSuccess(this, new TextPlayer(view), false);
    }
}
