/*
 * A serializable record that groups file paths under a date, together with an id, type, parent and
 * duration. Lists of it sort by duration, while equality and hashing look only at the date.
 */
package com.lanlevio.video.download.fast.downloader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileType implements Comparable<FileType>, Serializable {
    public int id;
    public String type;
    public String parent;
    public Long duration;
    public String date;
    public ArrayList<String> files = new ArrayList<>();

    @Override
    public int compareTo(FileType o) {
        // Both durations must be non-null, since unboxing a null Long here throws.
        return duration.compareTo(o.duration);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || FileType.class != o.getClass()) return false;

        FileType type = (FileType) o;

        // Two null dates count as equal; otherwise the dates must match as strings.
        return !(date != null ? !date.equals(type.date) : type.date != null);

    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "Type{" +
                "date='" + date + '\'' +
                ", duration=" + duration +
                ", parent='" + parent + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
