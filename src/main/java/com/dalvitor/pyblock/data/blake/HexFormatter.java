/*
 * Single function object whose behavior is chosen by kind. Several kinds set flags on a JSON
 * builder, several render one byte as two lowercase hex digits, and three others record PayNym
 * send state, shorten a string, or derive an address from a PayNym code. The builder kinds return
 * the unit value I3.B_2.a, and any unlisted kind falls back to hex formatting.
 */
package com.dalvitor.pyblock.data.blake;

import app.crypto.AddressCodec;
import app.crypto.PaynymUtils;
import app.util.AppUtils;
import android.content.Context;

import java.util.Arrays;

public final class HexFormatter implements W3.c_2 {
    /**
     * Selects the branch in g. Values 0 through 17 have their own cases, and any other value
     * formats a byte.
     */
    public final int kind;

    public HexFormatter(int i) {
        this.kind = i;
    }

    @Override
    public final Object g(Object obj) {
        I3.B_2 unit = I3.B_2.a;
        switch (this.kind) {
            case 0: {
                // Kinds 0, 5 and 6 each set c, g and d to true, so these three produce identical
                // builder settings.
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                builder.d = true;
                return unit;
            }
            case 1:
                // Formats a Byte as two lowercase hex digits: 0x0a becomes "0a" and -1 becomes
                // "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 2: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                return unit;
            }
            case 3:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 4: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                // Kind 4 sets only c; builder fields it does not assign keep whatever value they
                // already hold.
                builder.c = true;
                return unit;
            }
            case 5: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                builder.d = true;
                return unit;
            }
            case 6: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                builder.d = true;
                return unit;
            }
            case 7: {
                UncertainSend u = (UncertainSend) obj;
                X3.j_2.f("u", u);
                // Nothing is recorded when appContext is absent. The send index is updated only
                // when both peer and index are present, and marking a peer as notified does not
                // depend on them.
                Context context = AppUtils.appContext;
                if (context != null) {
                    String peer = u.paynymPeer;
                    if (peer != null) {
                        Integer index = u.paynymIndex;
                        if (index != null) {
                            PaynymUtils.updateSendIndex(context, peer, index);
                        }
                    }
                    String notified = u.notifiedPeer;
                    if (notified != null) {
                        PaynymUtils.markNotified(context, notified);
                    }
                }
                return unit;
            }
            case 8:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 9: {
                String value = (String) obj;
                X3.j_2.f("it", value);
                // Two parts derived from value, one via f4.k_2.X0 with 10 and one via f4.k_2.U0
                // with ':', are passed to A.n_2.m around the literal "…:".
                return A.n_2.m(f4.k_2.X0(10, value), "…:", f4.k_2.U0(value, ':'));
            }
            case 10: {
                String code = (String) obj;
                X3.j_2.f("code", code);
                Object address = null;
                try {
                    // The key is derived at index 0 from the two decoded byte arrays. The result
                    // stays null when the code does not decode or no key comes back.
                    I3.k_2 decodePaynymCode = PaynymUtils.decodePaynymCode(code);
                    if (decodePaynymCode != null) {
                        byte[] bArr = (byte[]) decodePaynymCode.b;
                        byte[] deriveBlindedPubKey = PaynymUtils.deriveBlindedPubKey(bArr, (byte[]) decodePaynymCode.n, 0);
                        if (deriveBlindedPubKey != null) {
                            address = AddressCodec.encode(deriveBlindedPubKey);
                        }
                    }
                } catch (Throwable th) {
                    // A thrown error is passed to a.a_2.q and the result stored; at the return,
                    // any I3.m_2 value becomes null.
                    address = a.a_2.q(th);
                }
                return (String) (address instanceof I3.m_2 ? null : address);
            }
            case 11: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                // Kind 11 explicitly sets d to false and kind 14 clears a, unlike the kinds that
                // set those flags true.
                builder.d = false;
                return unit;
            }
            case 12: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                // Kind 12 adds a to the c and g pair, while kind 17 sets c and a without g.
                builder.a = true;
                return unit;
            }
            case 13:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 14: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.a = false;
                return unit;
            }
            case 15:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 16:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 17: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.a = true;
                return unit;
            }
            default:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
        }
    }
}
