// Stand-in for Twitter Kit (not served): the client's log, at a given level.
package com.twitter.sdk.android.core;

/**
 * Only holds the level and has no methods, so nothing is logged; the real DefaultLogger writes its
 * messages to Android's log at or above this level.
 */
public class DefaultLogger {
    public final int level;

    public DefaultLogger(int level) {
        this.level = level;
    }
}
