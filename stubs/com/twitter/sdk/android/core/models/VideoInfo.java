// Stand-in for Twitter Kit (not served): the encodings a video of a status is offered in.
package com.twitter.sdk.android.core.models;

import java.util.List;

public class VideoInfo {
    public List<Variant> variants;

    public static class Variant {
        public long bitrate;
        public String contentType;
        public String url;
    }
}
