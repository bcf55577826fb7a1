package org.pelrador;

import com.sun.jna.Structure;

/**
 * The bindings' call status (uniffi over JNA): every native call fills it in. Code 0 is success,
 * 1 an error of the call's own error type (serialized in errorBuf), 2 a panic whose message is
 * in errorBuf.
 */
@Structure.FieldOrder({"code", "error_buf"})
public class UniffiRustCallStatus extends Structure {
    public byte code;
    public RustBuffer.ByValue error_buf = new RustBuffer.ByValue();

    public static class ByValue extends UniffiRustCallStatus implements Structure.ByValue {
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isError() {
        return code == 1;
    }

    public boolean isPanic() {
        return code == 2;
    }
}
