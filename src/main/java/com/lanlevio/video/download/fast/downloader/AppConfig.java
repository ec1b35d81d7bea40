/*
 * Holds app-wide settings: a FileType enum that maps integer codes to file kinds, ad unit id
 * strings, and a debug flag that gates logging. Each log call goes through logWithTag. It splits
 * the message into 80-character chunks with splitByLength and sends each chunk to Timber under the
 * given tag, but only while debugEnabled is true.
 */
package com.lanlevio.video.download.fast.downloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AppConfig {
    public static final String logTag = "AppConfig";

    public enum FileType {
        IMAGE(1001),
        AUDIO(1002),
        VIDEO(1003),
        ZIP(1004),
        APK(1005),
        DOC(1006),
        DOWNLOAD(1007),
        CONTACT(1008),
        OTHER(1009),
        FILE(1010),
        FOLDER(1011),
        NONE(1000);

        public int value;
        /**
         * Filled by the static block below once all constants exist, keyed by each constant's
         * code, e.g. 1003 maps to VIDEO.
         */
        public static final Map<Integer, FileType> byValue = new HashMap<Integer, FileType>();

        static {
            for (FileType type : FileType.values()) {
                byValue.put(type.value, type);
            }
        }


        private FileType(int value) {
            this.value = value;
        }

        // Unknown values fall back to FILE
        public static FileType fromInt(int i) {
            FileType type = byValue.get(i);
            if (type == null)
                type = FILE;
            return type;
        }

        public int getValue() {
            return value;
        }
    }

    public static String adUnitIdPrimary = "YOUR_PRIMARY_AD_UNIT_ID";
    public static String adUnitIdSecondary = "YOUR_SECONDARY_AD_UNIT_ID";
    public static String adUnitIdTertiary = "YOUR_TERTIARY_AD_UNIT_ID";
    /**
     * While false, both log overloads and logWithTag write nothing.
     */
    public static boolean debugEnabled = false;

    ///log
    public static void log(String log) {
        if (debugEnabled) {
            logWithTag(logTag, log);
        }
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            logWithTag(tag, message);
        }
    }

    public static ArrayList<String> splitMessage(String message) {
        int maxLength = 80;

        // split message
        return splitByLength(message, maxLength);
    }

    public static void logWithTag(String tag, String message) {

        for (String msg : splitMessage(message)) {
            if (debugEnabled) {
                Timber.tag(tag).d(msg);
            }
        }
    }

    /**
     * Cuts s into consecutive chunks of chunkSize characters, with a shorter final chunk; 170
     * characters with size 80 gives [0,80), [80,160), [160,170). An empty string yields an empty
     * list, and exactly 160 characters yields two chunks.
     */
    public static ArrayList<String> splitByLength(String s, int chunkSize) {
        ArrayList<String> result = new ArrayList<String>();

        int length = s.length();
        int startIndex = 0;
        int endIndex = 0;
        while (length != 0) {

            // Fewer characters remain than a full chunk, so the last chunk runs to the end of s
            // and the loop stops.
            if (length < chunkSize) {
                endIndex = s.length();
                s.substring(startIndex, endIndex);
                length = 0;
            } else {
                endIndex = startIndex + chunkSize;
                length -= chunkSize;
            }
            String sub = s.substring(startIndex, endIndex);
            result.add(sub);
            startIndex = endIndex;
        }
        return result;
    }
}
