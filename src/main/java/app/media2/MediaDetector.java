package app.media2;

/**
 * Recognises media by their bytes: the image container by its signature, and an MP4 video by its
 * boxes (duration from mvhd, picture size from the first track header that has one).
 */
public final class MediaDetector {
    private MediaDetector() {
    }

    /** The image container, or null when the leading bytes are none of JPEG, PNG, GIF, WebP. */
    public static ImageFormat detectImageType(byte[] b) {
        if (b.length >= 3 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8 && (b[2] & 255) == 0xFF) {
            return ImageFormat.JPEG;
        }
        if (b.length >= 8 && (b[0] & 255) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                && b[4] == 13 && b[5] == 10 && b[6] == 26 && b[7] == 10) {
            return ImageFormat.PNG;
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8'
                && (b[4] == '7' || b[4] == '9') && b[5] == 'a') {
            return ImageFormat.GIF;
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return ImageFormat.WEBP;
        }
        return null;
    }

    /**
     * Duration and picture size of an MP4 (ISO BMFF: ftyp first, then moov), or null when the file
     * is not one or lacks them. A box running past the end of the data throws
     * IndexOutOfBoundsException, which the callers treat as unreadable.
     */
    public static MeasuredSize probeVideo(byte[] b) {
        if (b.length < 8 || !type(b, 4, "ftyp")) {
            return null;
        }
        int moov = find(b, 0, b.length, "moov");
        if (moov < 0) {
            return null;
        }
        int moovEnd = moov + (int) u32(b, moov);
        int mvhd = find(b, moov + 8, moovEnd, "mvhd");
        if (mvhd < 0) {
            return null;
        }
        long timescale;
        long duration;
        if (b[mvhd + 8] == 1) {
            timescale = u32(b, mvhd + 28);
            duration = (u32(b, mvhd + 32) << 32) | u32(b, mvhd + 36);
        } else {
            timescale = u32(b, mvhd + 20);
            duration = u32(b, mvhd + 24);
        }
        if (timescale <= 0) {
            return null;
        }
        int width = 0;
        int height = 0;
        int trak = find(b, moov + 8, moovEnd, "trak");
        while (trak >= 0 && (width == 0 || height == 0)) {
            int trakEnd = trak + (int) u32(b, trak);
            int tkhd = find(b, trak + 8, trakEnd, "tkhd");
            if (tkhd >= 0) {
                // Width and height are 16.16 fixed point, the last eight bytes of the track header.
                int at = tkhd + (b[tkhd + 8] == 1 ? 96 : 84);
                width = (int) (u32(b, at) >>> 16);
                height = (int) (u32(b, at + 4) >>> 16);
            }
            trak = find(b, trakEnd, moovEnd, "trak");
        }
        if (width == 0 || height == 0) {
            return null;
        }
        return new MeasuredSize(width, height, duration * 1000 / timescale);
    }

    /** The major brands of an MP4 that holds sound only (PlayTranslationNote plays these). */
    public static final java.util.Set<String> audioBrands = new java.util.HashSet<>(java.util.Arrays.asList(
            "M4A ", "M4B ", "mp41", "mp42", "isom", "iso2", "iso5", "iso6", "dash"));

    /** The four ASCII characters at the given offset (a box type or brand). */
    public static String readFourCc(int at, byte[] b) {
        return new String(b, at, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Offset of the first box of the given type among the boxes from start to end, or -1. */
    private static int find(byte[] b, int start, int end, String type) {
        int at = start;
        while (at + 8 <= end) {
            long size = u32(b, at);
            if (size == 1) {
                size = (u32(b, at + 8) << 32) | u32(b, at + 12);
            } else if (size == 0) {
                size = end - at;
            }
            if (size < 8) {
                return -1;
            }
            if (type(b, at + 4, type)) {
                return at;
            }
            at += (int) size;
        }
        return -1;
    }

    private static boolean type(byte[] b, int at, String type) {
        return b[at] == type.charAt(0) && b[at + 1] == type.charAt(1) && b[at + 2] == type.charAt(2)
                && b[at + 3] == type.charAt(3);
    }

    private static long u32(byte[] b, int at) {
        return ((long) (b[at] & 255) << 24) | ((b[at + 1] & 255) << 16) | ((b[at + 2] & 255) << 8) | (b[at + 3] & 255);
    }
}
