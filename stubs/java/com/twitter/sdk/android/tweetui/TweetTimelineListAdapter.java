// Stand-in for Twitter Kit's TweetTimelineListAdapter: a list adapter that holds no tweets (Twitter is not reached here).
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TweetTimelineListAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new IndexOutOfBoundsException("no tweets");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException("no tweets");
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The timeline is ignored, so the adapter stays empty, unlike Twitter Kit's, which loads
         * tweets from it.
         */
        public Builder setTimeline(Timeline timeline) {
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter();
        }
    }
}
