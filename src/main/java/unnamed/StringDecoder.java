/*
 * Rebuilds a string from three lookup tables: chunkTable gives each string's start offset into a
 * stream of indices held in indexTable, and each index selects one char from charTable.
 */
package unnamed;

public class StringDecoder {

    public static final String[] charTable = {""};
    public static final String[] indexTable = {""};
    public static final String[] chunkTable = {""};

    // Each entry in chunkTable holds 32-bit start offsets split across two chars;
    // the string's length is the difference between consecutive offsets.
    public static String decodeString(int parIndex) {

        // Each chunk string holds 4096 offsets at two chars apiece; e.g. parIndex 4097 reads chars
        // 2 and 3 of chunk 1.
        int chunkIndex = parIndex / 4096;
        int chunkOffset = parIndex % 4096;
        // The following entry's offset ends this string, so one entry must exist past the last
        // string.
        int len2 = parIndex + 1;

        int chunkIndex2 = len2 / 4096;
        int chunkOffset2 = len2 % 4096;

        String chunkTable2 = StringDecoder.chunkTable[chunkIndex];
        String chunkTable3 = StringDecoder.chunkTable[chunkIndex2];

        int index = (chunkTable2.charAt(chunkOffset * 2) & 0xFFFF) | ((chunkTable2.charAt(chunkOffset * 2 + 1) & 0xFFFF) << 16);
        int len = ((chunkTable3.charAt(chunkOffset2 * 2)) | (chunkTable3.charAt(chunkOffset2 * 2 + 1) << 16)) - index;

        char[] arr = new char[len];

        for (int i = 0; i < len; i++) {

            int j = index + i;

            // Both indexTable and charTable are split into 8192-char pieces; position 8200 reads
            // char 8 of piece 1.
            int indexIndex = j / 8192;
            int indexOffset = j % 8192;

            int charIndex = indexTable[indexIndex].charAt(indexOffset) & 0xFFFF;
            int charIndexIndex = charIndex / 8192;
            int charIndexOffset = charIndex % 8192;

            arr[i] = charTable[charIndexIndex].charAt(charIndexOffset);

        }

        return new String(arr);
    }

}
