// Stand-in for Twitter Kit (not served): a picture or video attached to a status.
package com.twitter.sdk.android.core.models;

public class MediaEntity {
    public String url;
    public String mediaUrlHttps;
    public String type;
    public VideoInfo videoInfo;
}
