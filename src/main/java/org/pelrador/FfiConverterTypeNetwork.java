/*
 * Maps Network constants to 1-based int tags, ordinal plus one, and back, using 4 bytes per value.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNetwork implements FfiConverterRustBuffer<Network> {
  public static final FfiConverterTypeNetwork INSTANCE = new FfiConverterTypeNetwork();

  @Override
  public Network read(ByteBuffer buf) {
    try {
      // Tag 1 selects values()[0], while tag 0 or a tag above the constant count gives an
      // out-of-range index, which is caught below.
      return Network.values()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      throw new RuntimeException("invalid enum value, something is very wrong!!", e);
    }
  }

  @Override
  public long allocationSize_I7RO_PI(Network value) {
    return 4L;
  }

  @Override
  public void write(Network value, ByteBuffer buf) {
    // Ordinal 0 is written as 1, so reordering the enum constants changes every tag.
    buf.putInt(value.ordinal() + 1);
  }

  private FfiConverterTypeNetwork() {}
}
