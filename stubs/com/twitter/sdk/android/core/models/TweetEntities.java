// Stand-in for Twitter Kit (not served): the entities of a status, here its media.
package com.twitter.sdk.android.core.models;

import java.util.List;

public class TweetEntities {
    public List<MediaEntity> media;
}
