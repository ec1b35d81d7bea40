// Stand-in for Twitter Kit (not served): a status, with the media attached to it.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public long id;
    public String text;
    public TweetEntities extendedEntities;
}
