/*
 * Converts MiniscriptException values to and from a byte form: a 4-byte int tag followed by the
 * variant's payload fields, for the FfiConverterRustBuffer interface. read takes the tag, picks
 * the subclass in a switch and reads its payload with the String, UInt, ULong or UByte converter.
 * write does the reverse through an instanceof chain, and allocationSize_I7RO_PI adds the tag's 4
 * bytes to the payload size. All three methods must agree on the tag-to-subclass table (1 to 37)
 * and on each payload's converter, or bytes written by one side are misread by the other. The
 * class holds no state and is used through INSTANCE.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeMiniscriptError implements FfiConverterRustBuffer<MiniscriptException> {
  /**
   * Shared singleton; the private constructor below leaves this as the only instance, and since
   * the class has no fields, one instance serves every caller.
   */
  public static final FfiConverterTypeMiniscriptError INSTANCE = new FfiConverterTypeMiniscriptError();

  /**
   * Decodes one error from the buffer's current position: a 4-byte tag, then whatever payload that
   * tag's variant carries, leaving the position just past the error. The tag must come first
   * because it decides how many more bytes belong to this value.
   */
  @Override
  public MiniscriptException read(ByteBuffer buf) {
    MiniscriptException e;
    // getInt reads in the buffer's byte order and advances the position by 4; a buffer with fewer
    // than 4 bytes left throws BufferUnderflowException before any variant is built.
    int index = buf.getInt();
    // Tags are 1-based and run without gaps from 1 to 37, and each case must use the same number
    // that write puts for that subclass. For example, tag 30 yields Threshold with no further
    // bytes read, while tag 2 yields AddrException and then reads one string.
    switch (index) {
      case 1:
        e = new MiniscriptException.AbsoluteLockTime();
        break;
      case 2:
        // Variants with a message read it with FfiConverterString right after the tag, so the
        // string converter alone decides how far the position moves.
        e = new MiniscriptException.AddrException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 3:
        e = new MiniscriptException.AddrP2shException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 4:
        e = new MiniscriptException.AnalysisException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 5:
        e = new MiniscriptException.AtOutsideOr();
        break;
      case 6:
        e = new MiniscriptException.BadDescriptor(FfiConverterString.INSTANCE.read(buf));
        break;
      case 7:
        e = new MiniscriptException.BareDescriptorAddr();
        break;
      case 8:
        // CmsTooManyKeys reads its key count with FfiConverterUInt.read_OGnWXxg and passes null as
        // the constructor's second argument; write and allocationSize_I7RO_PI use the matching
        // UInt methods on getKeys_pVg5ArA.
        e = new MiniscriptException.CmsTooManyKeys(
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null
        );
        break;
      case 9:
        e = new MiniscriptException.ContextException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 10:
        e = new MiniscriptException.CouldNotSatisfy();
        break;
      case 11:
        e = new MiniscriptException.ExpectedChar(FfiConverterString.INSTANCE.read(buf));
        break;
      case 12:
        e = new MiniscriptException.ImpossibleSatisfaction();
        break;
      case 13:
        e = new MiniscriptException.InvalidOpcode();
        break;
      case 14:
        e = new MiniscriptException.InvalidPush();
        break;
      case 15:
        e = new MiniscriptException.LiftException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 16:
        e = new MiniscriptException.MaxRecursiveDepthExceeded();
        break;
      case 17:
        e = new MiniscriptException.MissingSig();
        break;
      case 18:
        // Unlike tag 8, this count goes through FfiConverterULong, so the ULong converter must be
        // used for this variant in read, write and size alike.
        e = new MiniscriptException.MultiATooManyKeys(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf), null
        );
        break;
      case 19:
        e = new MiniscriptException.MultiColon();
        break;
      case 20:
        e = new MiniscriptException.MultipathDescLenMismatch();
        break;
      case 21:
        e = new MiniscriptException.NonMinimalVerify(FfiConverterString.INSTANCE.read(buf));
        break;
      case 22:
        e = new MiniscriptException.NonStandardBareScript();
        break;
      case 23:
        e = new MiniscriptException.NonTopLevel(FfiConverterString.INSTANCE.read(buf));
        break;
      case 24:
        e = new MiniscriptException.ParseThreshold();
        break;
      case 25:
        e = new MiniscriptException.PolicyException(FfiConverterString.INSTANCE.read(buf));
        break;
      case 26:
        e = new MiniscriptException.PubKeyCtxException();
        break;
      case 27:
        e = new MiniscriptException.RelativeLockTime();
        break;
      case 28:
        e = new MiniscriptException.Script(FfiConverterString.INSTANCE.read(buf));
        break;
      case 29:
        e = new MiniscriptException.Secp(FfiConverterString.INSTANCE.read(buf));
        break;
      case 30:
        e = new MiniscriptException.Threshold();
        break;
      case 31:
        e = new MiniscriptException.TrNoScriptCode();
        break;
      case 32:
        e = new MiniscriptException.Trailing(FfiConverterString.INSTANCE.read(buf));
        break;
      case 33:
        e = new MiniscriptException.TypeCheck(FfiConverterString.INSTANCE.read(buf));
        break;
      case 34:
        e = new MiniscriptException.Unexpected(FfiConverterString.INSTANCE.read(buf));
        break;
      case 35:
        e = new MiniscriptException.UnexpectedStart();
        break;
      case 36:
        e = new MiniscriptException.UnknownWrapper(FfiConverterString.INSTANCE.read(buf));
        break;
      case 37:
        // This is the only variant with a UByte payload, read with FfiConverterUByte.read_Wa3L5BU
        // and paired with write_0ky7B_Q in write.
        e = new MiniscriptException.Unprintable(
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf), null
        );
        break;
      default:
        // Any tag outside 1 to 37, such as 0 or 38, throws here. The tag bytes have already been
        // consumed, so the buffer position is left 4 bytes further on.
        throw new RuntimeException("invalid error enum value, something is very wrong!!");
    }
    // Every non-default case assigns e before break, so e is definitely assigned when control
    // reaches here.
    return e;
  }

  /**
   * Sizes the encoding of value as 4 bytes for the tag plus the size the field converter reports
   * for its payload, while payload-free variants stay at 4. For example, Threshold gives 4, and
   * AddrException gives 4 plus FfiConverterString's size for its message.
   */
  @Override
  public long allocationSize_I7RO_PI(MiniscriptException value) {
    // The sum starts with the tag's 4 bytes, matching the putInt that each branch of write emits
    // first.
    long sum = 4L;
    if (value instanceof MiniscriptException.AbsoluteLockTime) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.AddrException) {
      // The field sized here must be the same one write serializes, getErrorMessage for most
      // string variants, or the computed size will not match the bytes written.
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.AddrException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.AddrP2shException) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.AddrP2shException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.AnalysisException) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.AnalysisException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.AtOutsideOr) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.BadDescriptor) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.BadDescriptor) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.BareDescriptorAddr) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.CmsTooManyKeys) {
      // The UInt and ULong counts and the UByte value are each sized by their own converter's
      // allocationSize method, paired with the write method used for that variant.
      long fieldSize = FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(
          (((MiniscriptException.CmsTooManyKeys) value).getKeys_pVg5ArA())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.ContextException) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.ContextException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.CouldNotSatisfy) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.ExpectedChar) {
      // ExpectedChar and UnknownWrapper supply their string through getChar rather than
      // getErrorMessage, and write uses the same getter, so the sized and written strings agree.
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.ExpectedChar) value).getChar())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.ImpossibleSatisfaction) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.InvalidOpcode) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.InvalidPush) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.LiftException) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.LiftException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.MaxRecursiveDepthExceeded) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.MissingSig) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.MultiATooManyKeys) {
      long fieldSize = FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(
          (((MiniscriptException.MultiATooManyKeys) value).getKeys_s_VKNKU())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.MultiColon) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.MultipathDescLenMismatch) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.NonMinimalVerify) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.NonMinimalVerify) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.NonStandardBareScript) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.NonTopLevel) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.NonTopLevel) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.ParseThreshold) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.PolicyException) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.PolicyException) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.PubKeyCtxException) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.RelativeLockTime) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.Script) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.Script) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.Secp) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.Secp) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.Threshold) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.TrNoScriptCode) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.Trailing) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.Trailing) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.TypeCheck) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.TypeCheck) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.Unexpected) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.Unexpected) value).getErrorMessage())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.UnexpectedStart) {
      // Nothing to add
    } else if (value instanceof MiniscriptException.UnknownWrapper) {
      long fieldSize = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
          (((MiniscriptException.UnknownWrapper) value).getChar())
      );
      sum += fieldSize;
    } else if (value instanceof MiniscriptException.Unprintable) {
      long fieldSize = FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(
          (((MiniscriptException.Unprintable) value).getByte_w2LRezQ())
      );
      sum += fieldSize;
    }
    return sum;
  }

  /**
   * Encodes value as its tag followed by its payload, in the order read expects. The caller must
   * supply a buffer with at least allocationSize_I7RO_PI(value) bytes remaining, since putInt
   * throws BufferOverflowException when fewer than 4 bytes are left.
   */
  @Override
  public void write(MiniscriptException value, ByteBuffer buf) {
    // Branches follow the same order as the tags, so each subclass maps to exactly one number, and
    // these numbers must stay equal to the case labels in read.
    if (value instanceof MiniscriptException.AbsoluteLockTime) {
      buf.putInt(1);
    } else if (value instanceof MiniscriptException.AddrException) {
      buf.putInt(2);
      // The payload goes directly after the tag with no length or separator, because read finds
      // its boundary from the string converter alone.
      FfiConverterString.INSTANCE.write((((MiniscriptException.AddrException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.AddrP2shException) {
      buf.putInt(3);
      FfiConverterString.INSTANCE.write((((MiniscriptException.AddrP2shException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.AnalysisException) {
      buf.putInt(4);
      FfiConverterString.INSTANCE.write((((MiniscriptException.AnalysisException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.AtOutsideOr) {
      buf.putInt(5);
    } else if (value instanceof MiniscriptException.BadDescriptor) {
      buf.putInt(6);
      FfiConverterString.INSTANCE.write((((MiniscriptException.BadDescriptor) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.BareDescriptorAddr) {
      buf.putInt(7);
    } else if (value instanceof MiniscriptException.CmsTooManyKeys) {
      buf.putInt(8);
      // Uses FfiConverterUInt.write_qim9Vi0, the counterpart of read_OGnWXxg in read's case 8.
      FfiConverterUInt.INSTANCE.write_qim9Vi0((((MiniscriptException.CmsTooManyKeys) value).getKeys_pVg5ArA()), buf);
    } else if (value instanceof MiniscriptException.ContextException) {
      buf.putInt(9);
      FfiConverterString.INSTANCE.write((((MiniscriptException.ContextException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.CouldNotSatisfy) {
      buf.putInt(10);
    } else if (value instanceof MiniscriptException.ExpectedChar) {
      buf.putInt(11);
      // Here the string comes from getChar, matching the getter used for this variant in
      // allocationSize_I7RO_PI.
      FfiConverterString.INSTANCE.write((((MiniscriptException.ExpectedChar) value).getChar()), buf);
    } else if (value instanceof MiniscriptException.ImpossibleSatisfaction) {
      buf.putInt(12);
    } else if (value instanceof MiniscriptException.InvalidOpcode) {
      buf.putInt(13);
    } else if (value instanceof MiniscriptException.InvalidPush) {
      buf.putInt(14);
    } else if (value instanceof MiniscriptException.LiftException) {
      buf.putInt(15);
      FfiConverterString.INSTANCE.write((((MiniscriptException.LiftException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.MaxRecursiveDepthExceeded) {
      buf.putInt(16);
    } else if (value instanceof MiniscriptException.MissingSig) {
      buf.putInt(17);
    } else if (value instanceof MiniscriptException.MultiATooManyKeys) {
      buf.putInt(18);
      // This is the ULong counterpart for tag 18, paired with read_I7RO_PI in read and
      // allocationSize_PUiSbYQ in the size method.
      FfiConverterULong.INSTANCE.write_4PLdz1A((((MiniscriptException.MultiATooManyKeys) value).getKeys_s_VKNKU()), buf);
    } else if (value instanceof MiniscriptException.MultiColon) {
      buf.putInt(19);
    } else if (value instanceof MiniscriptException.MultipathDescLenMismatch) {
      buf.putInt(20);
    } else if (value instanceof MiniscriptException.NonMinimalVerify) {
      buf.putInt(21);
      FfiConverterString.INSTANCE.write((((MiniscriptException.NonMinimalVerify) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.NonStandardBareScript) {
      buf.putInt(22);
    } else if (value instanceof MiniscriptException.NonTopLevel) {
      buf.putInt(23);
      FfiConverterString.INSTANCE.write((((MiniscriptException.NonTopLevel) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.ParseThreshold) {
      buf.putInt(24);
    } else if (value instanceof MiniscriptException.PolicyException) {
      buf.putInt(25);
      FfiConverterString.INSTANCE.write((((MiniscriptException.PolicyException) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.PubKeyCtxException) {
      buf.putInt(26);
    } else if (value instanceof MiniscriptException.RelativeLockTime) {
      buf.putInt(27);
    } else if (value instanceof MiniscriptException.Script) {
      buf.putInt(28);
      FfiConverterString.INSTANCE.write((((MiniscriptException.Script) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.Secp) {
      buf.putInt(29);
      FfiConverterString.INSTANCE.write((((MiniscriptException.Secp) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.Threshold) {
      buf.putInt(30);
    } else if (value instanceof MiniscriptException.TrNoScriptCode) {
      buf.putInt(31);
    } else if (value instanceof MiniscriptException.Trailing) {
      buf.putInt(32);
      FfiConverterString.INSTANCE.write((((MiniscriptException.Trailing) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.TypeCheck) {
      buf.putInt(33);
      FfiConverterString.INSTANCE.write((((MiniscriptException.TypeCheck) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.Unexpected) {
      buf.putInt(34);
      FfiConverterString.INSTANCE.write((((MiniscriptException.Unexpected) value).getErrorMessage()), buf);
    } else if (value instanceof MiniscriptException.UnexpectedStart) {
      buf.putInt(35);
    } else if (value instanceof MiniscriptException.UnknownWrapper) {
      buf.putInt(36);
      FfiConverterString.INSTANCE.write((((MiniscriptException.UnknownWrapper) value).getChar()), buf);
    } else if (value instanceof MiniscriptException.Unprintable) {
      buf.putInt(37);
      // Tag 37 is the highest. A new variant needs a new number here, a new case in read and a new
      // branch in allocationSize_I7RO_PI.
      FfiConverterUByte.INSTANCE.write_0ky7B_Q((((MiniscriptException.Unprintable) value).getByte_w2LRezQ()), buf);
    }
  }

  /**
   * The constructor is private so that INSTANCE remains the only object of this class.
   */
  private FfiConverterTypeMiniscriptError() {}
}
