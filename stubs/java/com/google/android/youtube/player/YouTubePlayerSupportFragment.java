// Stand-in for YouTube's YouTubePlayerSupportFragment: its player shows the id of the video it is handed as text.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;
    private TextPlayer player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The developer key is ignored and success is always reported, once this call and onCreateView
     * have both run; the YouTube library can report failure instead.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (player != null) {
            deliver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        player = new TextPlayer(view);
        if (listener != null) {
            deliver();
        }
        return view;
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        l.onInitializationSuccess(this, player, false);
    }
}
