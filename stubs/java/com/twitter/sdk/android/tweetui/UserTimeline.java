// Stand-in for Twitter Kit's UserTimeline: the tweets of one screen name.
package com.twitter.sdk.android.tweetui;

public class UserTimeline implements Timeline {
    final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public static class Builder {
        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
