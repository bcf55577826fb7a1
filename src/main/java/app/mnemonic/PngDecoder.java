/*
 * Reads a PNG stream chunk by chunk, turns its image data into unfiltered rows pushed to a
 * StegoListener, and writes chunks in the same length, type, data and CRC layout. decode is the
 * entry point: it builds a HeaderCollector around result holders, runs decodeChunks, then wraps
 * the gathered samples, width and height in a PackedBits. decodeChunks checks the signature and
 * every CRC, parses IHDR once, and feeds each IDAT piece to one shared Inflater, calling
 * decodeRows after each piece. decodeRows keeps its position in the row, height, rowFill and
 * buffer objects that decodeChunks owns, so rows can straddle IDAT chunks and pieces.
 */
package app.mnemonic;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import collectors.HeaderCollector;

/** Streaming PNG reader (chunks and rows are handled one at a time)
 *  plus a chunk writer. */
public abstract class PngDecoder {

    /** Every PNG file starts with these 8 bytes. */
    public static final byte[] SIGNATURE =
            {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    /** Size of the read buffers. Chunks other than IHDR that are bigger
     *  than this are read in pieces, and their CRC is still checked. */
    private static final int COPY_CHUNK = 65536;

    /** A big-endian number from image bytes, unsigned. */
    public static long readUint32(int offset, byte[] data) {
        // Each byte is masked to 0..255 before it is shifted into a long, so a set top bit stays
        // positive; bytes 0x00 0x00 0x01 0x02 give 258.
        return ((long) (data[offset] & 0xFF) << 24)
                | ((long) (data[offset + 1] & 0xFF) << 16)
                | ((long) (data[offset + 2] & 0xFF) << 8)
                | (long) (data[offset + 3] & 0xFF);
    }

    /** Writes one chunk: length, type, data and the CRC of type and data. */
    public static void writeChunk(ByteArrayOutputStream out, String type, byte[] data,
            int offset, int length) throws IOException {
        // The CRC covers only the type and data bytes, not the length written first, so the type
        // bytes are kept for both the output and the checksum.
        byte[] typeBytes = type.getBytes(f4.a_2.c);
        out.write(StegoCodec.intToBytes(length));
        out.write(typeBytes);
        out.write(data, offset, length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data, offset, length);
        // getValue holds an unsigned 32-bit value in a long; the cast keeps its low 32 bits for
        // the four-byte field.
        out.write(StegoCodec.intToBytes((int) crc.getValue()));
    }

    /**
     * Builds, but does not throw, the DAMAGED exception used for every structural or CRC failure;
     * callers write throw damaged(...).
     */
    public static StegoException damaged(String message) {
        return new StegoException(ErrorCategory.DAMAGED, message);
    }

    /** The Paeth predictor of PNG filter type 4. */
    public static int paethPredictor(int left, int up, int upLeft) {
        // Picks whichever of the three neighbours is closest to left + up - upLeft, with ties
        // going to left, then up. Example: left 10, up 20, upLeft 15 give estimate 15 and
        // distances 5, 5 and 0, so upLeft 15 is returned.
        int estimate = left + up - upLeft;
        int toLeft = Math.abs(estimate - left);
        int toUp = Math.abs(estimate - up);
        int toUpLeft = Math.abs(estimate - upLeft);
        if (toLeft > toUp || toLeft > toUpLeft) {
            return toUp <= toUpLeft ? up : upLeft;
        }
        return left;
    }

    /** Reads chunks one at a time, checking each one's CRC, and hands the
     *  header and every unfiltered row to the listener. Ancillary chunks
     *  are passed over. */
    public static void decodeChunks(InputStream source, StegoListener listener)
            throws StegoException, IOException {
        byte[] signature = new byte[8];
        try {
            // A stream shorter than 8 bytes is reported like a wrong signature, as CANT_HOLD
            // rather than DAMAGED.
            readFully(source, signature, 8);
        } catch (EOFException end) {
            throw new StegoException(ErrorCategory.CANT_HOLD,
                    "not a PNG file");
        }
        if (!Arrays.equals(signature, SIGNATURE)) {
            throw new StegoException(ErrorCategory.CANT_HOLD,
                    "not a PNG file");
        }

        byte[] chunkHeader = new byte[8];
        byte[] crcField = new byte[4];
        byte[] skipBuffer = new byte[COPY_CHUNK];
        CRC32 crc = new CRC32();

        // These objects carry decoding state between decodeRows calls: the row counter, the fill
        // level of the row being inflated and both row buffers survive from one IDAT piece to the
        // next. The empty buffers stand until IHDR sizes them.
        X3.t_2 height = new X3.t_2();
        X3.t_2 bytesPerPixel = new X3.t_2();
        X3.t_2 rowLength = new X3.t_2();
        X3.v_2 curRow = new X3.v_2(0);
        curRow.b = new byte[0];
        X3.v_2 prevRow = new X3.v_2(0);
        prevRow.b = new byte[0];
        X3.t_2 rowFill = new X3.t_2();
        X3.t_2 row = new X3.t_2();
        byte[] scratch = new byte[COPY_CHUNK];
        X3.v_2 unpacked = new X3.v_2(0);
        unpacked.b = new byte[0];
        // Created at the first IDAT and shared by every later one, since the image data of all
        // IDAT chunks forms a single zlib stream.
        Inflater compressed = null;

        // header records that IHDR was read; sawImageData records that at least one IDAT passed
        // its CRC.
        boolean header = false;
        boolean sawImageData = false;
        try {
            while (true) {
                try {
                    readFully(source, chunkHeader, 8);
                } catch (EOFException end) {
                    // A file may stop without IEND; what was read is judged below.
                    break;
                }
                long declared = readUint32(0, chunkHeader);
                // Lengths above 2^31-1 are refused here, which also keeps the later int casts
                // non-negative.
                if (declared > Integer.MAX_VALUE) {
                    throw damaged("bad chunk length");
                }
                String type = new String(chunkHeader, 4, 4, f4.a_2.c);
                crc.reset();
                crc.update(chunkHeader, 4, 4);

                if (type.equals("IDAT")) {
                    if (!header) {
                        throw damaged("image data before the header");
                    }
                    if (compressed == null) {
                        compressed = new Inflater();
                    }
                    // Each piece of up to 64 KiB is fed to the inflater and decoded at once, so
                    // rows from this chunk reach the listener before the chunk's CRC is compared
                    // at its end.
                    int left = (int) declared;
                    while (left > 0) {
                        int part = Math.min(left, COPY_CHUNK);
                        readFully(source, skipBuffer, part);
                        crc.update(skipBuffer, 0, part);
                        left -= part;
                        compressed.setInput(skipBuffer, 0, part);
                        decodeRows(row, height, curRow, rowFill, rowLength,
                                prevRow, bytesPerPixel, unpacked, listener,
                                scratch, compressed);
                    }
                    readFully(source, crcField, 4);
                    if (readUint32(0, crcField) != crc.getValue()) {
                        throw damaged("PNG chunk " + type + " is damaged (CRC)");
                    }
                    sawImageData = true;
                    continue;
                }

                // IHDR must be exactly 13 bytes and appear only once; a second one is refused even
                // if it is well formed.
                if (type.equals("IHDR") && (header || (int) declared != 13)) {
                    throw damaged("bad header");
                }
                // Small chunks are read whole; bigger ones are only streamed through skipBuffer
                // for the CRC and then dropped. IHDR is 13 bytes, so data is non-null whenever
                // IHDR is parsed below.
                byte[] data = (int) declared <= COPY_CHUNK
                        ? new byte[(int) declared] : null;
                if (data != null) {
                    readFully(source, data, data.length);
                    crc.update(data);
                } else {
                    long left = declared;
                    while (left > 0) {
                        int part = (int) Math.min(left, skipBuffer.length);
                        readFully(source, skipBuffer, part);
                        crc.update(skipBuffer, 0, part);
                        left -= part;
                    }
                }
                readFully(source, crcField, 4);
                if (readUint32(0, crcField) != crc.getValue()) {
                    throw damaged("PNG chunk " + type + " is damaged (CRC)");
                }
                if (type.equals("IHDR")) {
                    int width = (int) readUint32(0, data);
                    // A value above Integer.MAX_VALUE becomes -1 instead of a wrapped int, so
                    // validDimensions sees an out-of-range number.
                    if (readUint32(0, data) > Integer.MAX_VALUE) {
                        width = -1;
                    }
                    height.b = (int) readUint32(4, data);
                    if (readUint32(4, data) > Integer.MAX_VALUE) {
                        height.b = -1;
                    }
                    int depth = data[8] & 0xFF;
                    int color = data[9] & 0xFF;
                    int compression = data[10] & 0xFF;
                    int filter = data[11] & 0xFF;
                    int interlace = data[12] & 0xFF;
                    if (depth != 8
                            || (color != 2 && color != 6)
                            || compression != 0 || filter != 0) {
                        throw new StegoException(ErrorCategory.UNSUPPORTED,
                                "only 8-bit RGB or RGBA PNGs carry this backup");
                    }
                    if (interlace != 0) {
                        throw new StegoException(ErrorCategory.UNSUPPORTED,
                                "interlaced PNG: re-save it without interlacing");
                    }
                    if (!StegoCodec.validDimensions(width, height.b)) {
                        throw new StegoException(ErrorCategory.CANT_HOLD,
                                "image size is outside the format's limits");
                    }
                    // Colour type 2 is RGB with 3 bytes per pixel and type 6 is RGBA with 4. Each
                    // row buffer has one extra leading byte for the filter type; a 100-pixel RGBA
                    // image gives rowLength 400 and buffers of 401.
                    bytesPerPixel.b = color == 2 ? 3 : 4;
                    rowLength.b = width * bytesPerPixel.b;
                    curRow.b = new byte[rowLength.b + 1];
                    prevRow.b = new byte[rowLength.b + 1];
                    // The listener learns width, height and bytes per pixel before any onBytes
                    // call.
                    listener.onTriple(width, height.b, bytesPerPixel.b);
                    header = true;
                } else if (type.equals("IEND")) {
                    // Nothing after IEND is read.
                    break;
                } else if ((chunkHeader[4] & 0x20) == 0 /* critical */
                        && !type.equals("PLTE")) {
                    throw damaged("unknown critical PNG chunk " + type);
                }
            }

            // A final decodeRows is needed because the inflater can still hold output that did not
            // fit the earlier calls. compressed is non-null here, since sawImageData is set only
            // after an IDAT.
            if (header && sawImageData) {
                // Drain what the inflater still holds, then every row
                // and the end of the compressed stream must have come.
                decodeRows(row, height, curRow, rowFill, rowLength,
                        prevRow, bytesPerPixel, unpacked, listener,
                        scratch, compressed);
                if (row.b < height.b) {
                    throw damaged("PNG image data is truncated");
                }
                // The zlib stream must also have reached its end, so a file whose rows are all
                // present but whose stream stops early is refused.
                if (!compressed.finished()) {
                    throw damaged("PNG image data is truncated");
                }
                return;
            }
            // Reached for a file with no IHDR, or with IHDR but no IDAT, whether or not IEND was
            // seen.
            throw damaged("PNG has no image data");
        } catch (EOFException end) {
            // EOF while reading a chunk's body or CRC lands here, unlike EOF at a chunk boundary,
            // which only ends the loop.
            throw damaged("the file ends too early");
        } catch (DataFormatException broken) {
            throw damaged("bad compressed data");
        } finally {
            if (compressed != null) {
                // end releases the inflater's native memory on every exit, including exceptions.
                compressed.end();
            }
        }
    }

    /** Inflates PNG data and unfilters complete rows. */
    public static final void decodeRows(
            X3.t_2 row,
            X3.t_2 height,
            X3.v_2 curRow,
            X3.t_2 rowFill,
            X3.t_2 rowLength,
            X3.v_2 prevRow,
            X3.t_2 bytesPerPixel,
            X3.v_2 unpacked,
            StegoListener listener,
            byte[] skipBuffer,
            Inflater compressed
    ) throws StegoException, DataFormatException {
        // Returns when the inflater yields no bytes, meaning it needs the next IDAT piece;
        // decodeChunks then supplies input and calls again, and progress is kept in the shared
        // objects.
        while (!compressed.finished()) {
            if (compressed.needsDictionary()) {
                throw damaged("bad compressed data");
            }
            if (row.b >= height.b) {
                // All rows are in: the rest of the stream is inflated
                // and dropped.
                if (compressed.inflate(skipBuffer) == 0) {
                    // Zero here means the remaining input is used up; finished() ends the loop
                    // once the stream's end is reached.
                    return;
                }
                continue;
            }
            // Inflates only up to the end of the current row, so one call never spills into the
            // next row; rowFill keeps a partial row between calls.
            int inflated = compressed.inflate((byte[]) curRow.b, rowFill.b,
                    rowLength.b + 1 - rowFill.b);
            rowFill.b += inflated;
            if (rowFill.b != rowLength.b + 1) {
                if (inflated == 0) {
                    return;
                }
                continue;
            }
            // A complete row is here: undo its filter, then report it.
            byte[] line = (byte[]) curRow.b;
            byte[] above = (byte[]) prevRow.b;
            int length = rowLength.b;
            int bpp = bytesPerPixel.b;
            // Index 0 holds the filter type and pixel bytes sit at 1..rowLength; byte additions
            // wrap modulo 256, as the PNG filters require. Neighbours left of the first pixel
            // count as zero, and for the first row so do those above it, because prevRow starts
            // zero-filled.
            int filter = line[0] & 0xFF;
            switch (filter) {
                case 0:
                    break;
                case 1:
                    // Starting at bpp + 1 leaves the first pixel unchanged, since its left
                    // neighbour is zero.
                    for (int x = bpp + 1; x <= length; x++) {
                        line[x] += line[x - bpp];
                    }
                    break;
                case 2:
                    for (int x = 1; x <= length; x++) {
                        line[x] += above[x];
                    }
                    break;
                case 3:
                    for (int x = 1; x <= length; x++) {
                        int left = x > bpp
                                ? (line[x - bpp] & 0xFF) : 0;
                        // The average is taken on the unsigned sum before halving: left 200 and up
                        // 100 add 150.
                        line[x] += (left + (above[x] & 0xFF)) >>> 1;
                    }
                    break;
                case 4:
                    for (int x = 1; x <= length; x++) {
                        int left = x > bpp
                                ? (line[x - bpp] & 0xFF) : 0;
                        int up = above[x] & 0xFF;
                        int upLeft = x > bpp
                                ? (above[x - bpp] & 0xFF) : 0;
                        line[x] += paethPredictor(left, up, upLeft);
                    }
                    break;
                default:
                    throw damaged("bad PNG filter type");
            }
            // The copy handed to the listener is reused for the next row.
            if (((byte[]) unpacked.b).length != rowLength.b) {
                unpacked.b = new byte[rowLength.b];
            }
            System.arraycopy(curRow.b, 1, unpacked.b, 0, rowLength.b);
            listener.onBytes(row.b, (byte[]) unpacked.b);

            // Swapping makes this row the one above the next. The old buffer is overwritten in
            // full before it is read, because a row is unfiltered only after rowFill reaches
            // rowLength + 1.
            Object previous = prevRow.b;
            prevRow.b = curRow.b;
            curRow.b = previous;
            rowFill.b = 0;
            row.b++;
        }
    }

    /** Reads exactly "count" bytes or throws EOFException if the stream
     *  ends first. */
    public static void readFully(InputStream source, byte[] target, int count)
            throws IOException {
        int offset = 0;
        // read may return fewer bytes than asked, so it loops; a count of zero reads nothing.
        while (count > 0) {
            int got = source.read(target, offset, count);
            if (got < 0) {
                throw new EOFException();
            }
            offset += got;
            count -= got;
        }
    }

    /** Reads a whole PNG and returns what the collector gathered from it. */
    public static PackedBits decode(InputStream source, W3.e beforeAlloc)
            throws StegoException, IOException {
        X3.t_2 width = new X3.t_2();
        X3.t_2 height = new X3.t_2();
        X3.t_2 bytesPerPixel = new X3.t_2();
        // bytesPerPixel starts at 3, while width, height and samples start empty and are filled
        // only through the collector.
        bytesPerPixel.b = 3;
        X3.v_2 samples = new X3.v_2(0);
        samples.b = new long[0];
        decodeChunks(source, new HeaderCollector(beforeAlloc, width, height, bytesPerPixel, samples));
        int imageWidth = width.b;
        int imageHeight = height.b;
        // samples is read only after decodeChunks returns, which happens once every row has
        // arrived and the stream has ended; any failure throws before this line.
        long[] values = (long[]) samples.b;
        return new PackedBits(values, imageWidth, imageHeight);
    }
}
