// Stand-in for Twitter Kit (not served): the client's setup, kept for its API clients.
package com.twitter.sdk.android.core;

public final class Twitter {
    static TwitterConfig config;

    private Twitter() {
    }

    /**
     * Only stores the config and builds nothing, while the real initialize sets up the shared
     * Twitter instance.
     */
    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
