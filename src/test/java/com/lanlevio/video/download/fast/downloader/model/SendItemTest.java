/*
 * Checks how SendItem crosses a Parcel and how it compares. roundTrip writes an item, rewinds,
 * reads a copy back through CREATOR and recycles the parcel. The tests then compare the copy field
 * by field and with equals, including a null type, and check that two items with one path count
 * once in a HashSet.
 */
package com.lanlevio.video.download.fast.downloader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.lanlevio.video.download.fast.downloader.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video list item crosses a Bundle as a Parcel: every field and the null type survive. */
@RunWith(RobolectricTestRunner.class)
public class SendItemTest {

    private static SendItem roundTrip(SendItem item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Without rewinding, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        SendItem copy = SendItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelKeepsEveryFieldAndANullType() {
        SendItem item = new SendItem();
        item.name = "clip.mp4";
        item.data = 42L;
        item.path = "/sdcard/Download/clip.mp4";
        item.id = 7;
        item.images = new ArrayList<>(Arrays.asList("a", "b"));
        item.tag = "t";
        item.setType(AppConfig.FileType.VIDEO);

        SendItem copy = roundTrip(item);
        assertEquals("clip.mp4", copy.getName());
        assertEquals(42L, copy.data);
        assertEquals(7, copy.id);
        assertEquals(Arrays.asList("a", "b"), copy.images);
        assertEquals("t", copy.tag);
        assertEquals(AppConfig.FileType.VIDEO, copy.type);
        // Besides the single fields, the whole copy must also equal the original.
        assertEquals(item, copy);

        item.setType(null);
        // A null type must come back as null, not as some default type.
        assertNull(roundTrip(item).type);
    }

    @Test
    public void itemsOfOnePathAreOneInASet() {
        SendItem item = new SendItem();
        item.path = "/sdcard/Download/clip.mp4";
        item.name = "clip.mp4";
        SendItem renamed = new SendItem();
        renamed.path = item.path;
        renamed.name = "other";
        // Same path, different names: the test requires equals and hashCode to treat these two as
        // one.
        assertEquals(1, new HashSet<>(Arrays.asList(item, renamed)).size());
    }
}
