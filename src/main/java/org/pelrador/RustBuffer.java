/*
 * Describes a buffer by its capacity, length and data pointer. alloc has the native library
 * allocate one and checks the call status. create only wraps a pointer and sizes that the caller
 * already has. free hands a buffer back to the library. asByteBuffer reads the first len bytes as
 * big-endian.
 */
package org.pelrador;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bindings' RustBuffer (uniffi over JNA): a byte buffer whose memory the native library
 * owns. Buffers handed in are taken over by the library; buffers it hands back are freed here
 * after they are read.
 */
@Structure.FieldOrder({"capacity", "len", "data"})
public class RustBuffer extends Structure {
    public long capacity;
    // Only the first len bytes count as content, and asByteBuffer reads exactly that many;
    // capacity can be larger.
    public long len;
    public Pointer data;

    // JNA passes and returns this subclass as the whole struct rather than as a pointer to it.
    public static class ByValue extends RustBuffer implements Structure.ByValue {
    }

    public static class ByReference extends RustBuffer implements Structure.ByReference {
    }

    public static RustBuffer.ByValue alloc(long size) {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        RustBuffer.ByValue buffer = UniffiLib.INSTANCE.ffi_bdkffi_rustbuffer_alloc(size, status);
        // Any error in the call status is raised here, before the returned buffer is touched.
        BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        if (buffer.data == null) {
            throw new RuntimeException("RustBuffer.alloc() returned null data pointer (size=" + size + ")");
        }
        return buffer;
    }

    // Allocates nothing; the result points at memory that whoever supplied data still owns.
    public static RustBuffer.ByValue create(long capacity, long len, Pointer data) {
        RustBuffer.ByValue buffer = new RustBuffer.ByValue();
        buffer.capacity = capacity;
        buffer.len = len;
        buffer.data = data;
        return buffer;
    }

    public static void free(RustBuffer.ByValue buffer) {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib.INSTANCE.ffi_bdkffi_rustbuffer_free(buffer, status);
        BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
    }

    public ByteBuffer asByteBuffer() {
        // A buffer with no data gives null rather than an empty view, so callers must check for
        // it.
        if (data == null) {
            return null;
        }
        return data.getByteBuffer(0, len).order(ByteOrder.BIG_ENDIAN);
    }
}
