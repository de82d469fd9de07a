// Stand-in for Twitter Kit's SearchTimeline: the tweets matching a search query.
package com.twitter.sdk.android.tweetui;

public class SearchTimeline implements Timeline {
    final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
