/*
 * Passes Mnemonic objects as a long handle. lift wraps a handle in a new Mnemonic, lower obtains
 * one from the object, and read and write store that handle as 8 bytes in a buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeMnemonic implements FfiConverter<Mnemonic, Long> {
  public static final FfiConverterTypeMnemonic INSTANCE = new FfiConverterTypeMnemonic();

  @Override
  public Mnemonic lift(Long value) {
    // Builds a Mnemonic around the handle, passing UniffiWithHandle.INSTANCE as its first
    // argument.
    return new Mnemonic(UniffiWithHandle.INSTANCE, value);
  }

  @Override
  public Long lower(Mnemonic value) {
    // Returns the result of uniffiCloneHandle, and write stores that same result.
    return value.uniffiCloneHandle();
  }

  // Note: we don't inherit from FfiConverterRustBuffer; the FFI type is a Long handle,
  // so read and write are implemented here.

  @Override
  public Mnemonic read(ByteBuffer buf) {
    return lift(buf.getLong());
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Mnemonic value) {
    return FfiConverter.super.lowerIntoRustBuffer(value);
  }

  @Override
  public void write(Mnemonic value, ByteBuffer buf) {
    buf.putLong(lower(value));
  }

  @Override
  public Mnemonic liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverter.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public long allocationSize_I7RO_PI(Mnemonic value) {
    // This is always 8, the size of the long that write puts and read gets.
    return 8L;
  }

  private FfiConverterTypeMnemonic() {}
}
