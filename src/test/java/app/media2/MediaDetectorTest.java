package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

/** MediaDetector: image signatures, and an MP4's duration and size from mvhd and tkhd. */
public class MediaDetectorTest {
    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.write(p, 0, p.length);
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray()).array();
    }

    @Test
    public void imageSignatures() {
        assertEquals(ImageFormat.JPEG, MediaDetector.detectImageType(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0}));
        assertEquals(ImageFormat.GIF, MediaDetector.detectImageType("GIF89a..".getBytes()));
        assertNull(MediaDetector.detectImageType("hello".getBytes()));
    }

    @Test
    public void probesMp4() {
        byte[] mvhd = box("mvhd", ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(2500).array());
        ByteBuffer tkhd = ByteBuffer.allocate(84);
        tkhd.position(76);
        tkhd.putInt(640 << 16).putInt(360 << 16);
        byte[] moov = box("moov", mvhd, box("trak", box("tkhd", tkhd.array())));
        byte[] mp4 = ByteBuffer.allocate(16 + moov.length).put(box("ftyp", "isom".getBytes(), new byte[4])).put(moov).array();
        MeasuredSize size = MediaDetector.probeVideo(mp4);
        assertEquals(640, size.width);
        assertEquals(360, size.height);
        assertEquals(2500L, size.ms);
        assertNull(MediaDetector.probeVideo(box("ftyp", "isom".getBytes(), new byte[4])));
    }
}
