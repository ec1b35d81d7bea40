/*
 * A serializable record shaped like FileType, but its equality and hashing use date, type,
 * duration and parent together. It orders by duration.
 */
package com.lanlevio.video.download.fast.downloader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Type implements Comparable<Type>, Serializable {
    public int id;
    public String type;
    public String parent;
    public Long duration;
    public String date;
    public ArrayList<String> files = new ArrayList<>();

    @Override
    public int compareTo(Type o) {
        // Throws if either duration is null.
        return duration.compareTo(o.duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Type.class != o.getClass()) return false;

        Type type2 = (Type) o;

        if (!Objects.equals(duration, type2.duration)) return false;
        if (date != null ? !date.equals(type2.date) : type2.date != null) return false;
        if (type != null ? !type.equals(type2.type) : type2.type != null) return false;
        return !(parent != null ? !parent.equals(type2.parent) : type2.parent != null);

    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // Unboxes duration, so a null duration throws here even though equals accepts it. The
        // 64-bit value is folded into an int by xoring the high half into the low half: 4294967297
        // has 1 in both halves and so contributes 0.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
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
