/*
 * Plain value for a found media file. It is ordered, compared and hashed by url alone, so sets and
 * sorted lists treat two entries for the same address as one, whatever their name, quality or
 * size.
 */
package com.lanlevio.video.download.fast.downloader.model;

/** A media file found in a page or a post: where it is, what it is called and how large it is. */
public class Item implements Comparable<Item> {
    public String url;
    /** The page the file was found on. */
    public String website;
    /** The name the file is downloaded under, with its extension. */
    public String fileName;
    public String name;
    public String extension;
    public String quality;
    /** In bytes; -1 when the server gives none. */
    public long size = -1;

    /** Items are the same when their addresses are. */
    @Override
    public int compareTo(Item other) {
        // String.valueOf turns this item's null url into "null", so two items whose urls are both
        // null compare equal here.
        return String.valueOf(url).compareTo(String.valueOf(other.url));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && compareTo((Item) o) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that compareTo uses, so items that are equal always share a hash.
        return String.valueOf(url).hashCode();
    }
}
