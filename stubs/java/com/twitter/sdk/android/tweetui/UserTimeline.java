// Stand-in for Twitter Kit's UserTimeline: the tweets of one screen name (Twitter is not reached here, so none).
package com.twitter.sdk.android.tweetui;

public class UserTimeline implements Timeline {

    public static class Builder {
        public Builder screenName(String screenName) {
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline();
        }
    }
}
