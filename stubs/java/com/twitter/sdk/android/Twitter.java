// Stand-in for Twitter Kit's Twitter kit (Fabric); Twitter is not reached from here.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {
    public Twitter(TwitterAuthConfig authConfig) {
    }
}
