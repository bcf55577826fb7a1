/*
 * Maps NetworkKind constants to 1-based int tags, ordinal plus one, and back, using 4 bytes per
 * value.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNetworkKind implements FfiConverterRustBuffer<NetworkKind> {
  public static final FfiConverterTypeNetworkKind INSTANCE = new FfiConverterTypeNetworkKind();

  @Override
  public NetworkKind read(ByteBuffer buf) {
    try {
      // Tag 1 selects values()[0], while tag 0 or a tag above the constant count gives an
      // out-of-range index that is rethrown as RuntimeException.
      return NetworkKind.values()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      throw new RuntimeException("invalid enum value, something is very wrong!!", e);
    }
  }

  @Override
  public long allocationSize_I7RO_PI(NetworkKind value) {
    return 4L;
  }

  @Override
  public void write(NetworkKind value, ByteBuffer buf) {
    // Ordinal 0 is written as 1, which keeps this in step with read's minus one; reordering the
    // constants changes every tag.
    buf.putInt(value.ordinal() + 1);
  }

  private FfiConverterTypeNetworkKind() {}
}
