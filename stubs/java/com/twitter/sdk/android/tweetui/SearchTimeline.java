// Stand-in for Twitter Kit's SearchTimeline: the tweets matching a search query (Twitter is not reached here, so none).
package com.twitter.sdk.android.tweetui;

public class SearchTimeline implements Timeline {

    public static class Builder {
        public Builder query(String query) {
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline();
        }
    }
}
