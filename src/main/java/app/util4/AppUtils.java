package app.util4;

/**
 * R8 merged facade; of it the files call here kotlin.ResultKt.createFailure (failureOf, as a.a_2.q) and
 * ZXing's GridSampler.sampleGrid (DataMatrixReader).
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** createFailure(exception): a failed Result's value. */
    public static Object failureOf(Throwable exception) {
        return a.a_2.q(exception);
    }

    /** ZXing's default GridSampler: samples a dimensionX x dimensionY grid of the image through the transform. */
    public static o3.BitMatrix sampleGrid(o3.BitMatrix image, int dimensionX, int dimensionY,
            com.google.zxing.common.PerspectiveTransform transform) throws k3.NotFoundException {
        try {
            return new o3.BitMatrix(com.google.zxing.common.GridSampler.getInstance().sampleGrid(image.real, dimensionX,
                    dimensionY, transform));
        } catch (com.google.zxing.NotFoundException e) {
            throw k3.NotFoundException.getNotFoundInstance();
        }
    }

    // the protobuf reading CrashReport does on the system's tombstone (ApplicationExitInfo's trace of a native crash).

    /** One field of a protobuf message: its number, and its varint/fixed value or its length-delimited bytes. */
    public static final class ProtoField {
        public final int number;
        public final Long value;
        public final byte[] bytes;

        ProtoField(int number, Long value, byte[] bytes) {
            this.number = number;
            this.value = value;
            this.bytes = bytes;
        }
    }

    private static long readRawVarint(byte[] data, int[] position) {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= data.length) throw new IllegalArgumentException("truncated varint");
            int b = data[position[0]++] & 0xff;
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IllegalArgumentException("varint too long");
    }

    /** The fields of a protobuf message in order; throws on a malformed or truncated message. */
    public static java.util.ArrayList parseFields(byte[] data) {
        java.util.ArrayList fields = new java.util.ArrayList<>();
        int[] position = {0};
        while (position[0] < data.length) {
            long key = readRawVarint(data, position);
            int number = (int) (key >>> 3);
            int wireType = (int) (key & 7);
            switch (wireType) {
                case 0:
                    fields.add(new ProtoField(number, readRawVarint(data, position), null));
                    break;
                case 1:
                case 5: {
                    int size = wireType == 1 ? 8 : 4;
                    if (data.length - position[0] < size) throw new IllegalArgumentException("truncated fixed field");
                    long value = 0;
                    for (int i = size - 1; i >= 0; i--) value = (value << 8) | (data[position[0] + i] & 0xff);
                    position[0] += size;
                    fields.add(new ProtoField(number, value, null));
                    break;
                }
                case 2: {
                    long length = readRawVarint(data, position);
                    if (length < 0 || length > data.length - position[0]) throw new IllegalArgumentException("truncated field");
                    byte[] bytes = java.util.Arrays.copyOfRange(data, position[0], position[0] + (int) length);
                    position[0] += (int) length;
                    fields.add(new ProtoField(number, null, bytes));
                    break;
                }
                default:
                    throw new IllegalArgumentException("unsupported wire type " + wireType);
            }
        }
        return fields;
    }

    /** The numeric value of field number (the last one, as protobuf reads a repeated scalar), or null. */
    public static Long readVarint(int number, java.util.List fields) {
        Long found = null;
        for (Object o : fields) {
            ProtoField field = (ProtoField) o;
            if (field.number == number && field.value != null) found = field.value;
        }
        return found;
    }

    /** The bytes of length-delimited field number (the last one), or null. */
    public static byte[] readField(int number, java.util.List fields) {
        byte[] found = null;
        for (Object o : fields) {
            ProtoField field = (ProtoField) o;
            if (field.number == number && field.bytes != null) found = field.bytes;
        }
        return found;
    }

    /** The bytes of every length-delimited field number, in order. */
    public static java.util.ArrayList readRepeated(int number, java.util.List fields) {
        java.util.ArrayList found = new java.util.ArrayList<>();
        for (Object o : fields) {
            ProtoField field = (ProtoField) o;
            if (field.number == number && field.bytes != null) found.add(field.bytes);
        }
        return found;
    }

    public static String decodeString(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The lines of a tombstone log buffer (name 1, messages 2: timestamp 1, pid 2, tid 3, priority 4,
     * tag 5, message 6), each as logcat prints them: "time pid tid P tag: message".
     */
    public static java.util.List parseLogLines(byte[] buffer) {
        java.util.ArrayList lines = new java.util.ArrayList<>();
        for (Object entry : readRepeated(2, parseFields(buffer))) {
            java.util.ArrayList fields = parseFields((byte[]) entry);
            byte[] timestamp = readField(1, fields);
            Long pid = readVarint(2, fields);
            Long tid = readVarint(3, fields);
            Long priority = readVarint(4, fields);
            byte[] tag = readField(5, fields);
            byte[] message = readField(6, fields);
            String level = priority == null || priority < 2 || priority > 7 ? "?" : String.valueOf("VDIWEF".charAt((int) (priority - 2)));
            lines.add((timestamp != null ? decodeString(timestamp) : "") + " " + (pid != null ? pid : 0) + " " + (tid != null ? tid : 0)
                    + " " + level + " " + (tag != null ? decodeString(tag) : "") + ": " + (message != null ? decodeString(message) : ""));
        }
        return lines;
    }
}
