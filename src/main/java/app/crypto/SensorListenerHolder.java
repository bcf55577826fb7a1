package app.crypto;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * The entropy a new wallet key is drawn from (the entropy screens): seedA from the touch pattern,
 * seedB from motion readings (counter counts them, up to 70), seedC from typed text; each is
 * re-hashed with fresh bytes as samples arrive. sensorManager and listener are the motion sensor
 * registration the screens undo when they leave.
 */
public final class SensorListenerHolder {
    public SensorManager sensorManager;
    public SensorEventListener listener;
    public final SecureRandom random = new SecureRandom();
    public byte[] seedA = new byte[0];
    public byte[] seedB = new byte[0];
    public byte[] seedC = new byte[0];
    public final v0.Z_2 counter = new v0.Z_2(0);

    /** A reading's four bytes (its IEEE 754 bits, big-endian). */
    public static byte[] toBytes(float value) {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    /** Fresh bytes mixed in with every sample: the nanosecond clock and eight random bytes. */
    public static byte[] nonce() {
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        return ByteBuffer.allocate(16).putLong(System.nanoTime()).put(random).array();
    }
}
