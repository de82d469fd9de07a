// Stand-in for Twitter Kit's Timeline: a source of tweets (Twitter is not reached here, so it yields none).
package com.twitter.sdk.android.tweetui;

public interface Timeline {
}
