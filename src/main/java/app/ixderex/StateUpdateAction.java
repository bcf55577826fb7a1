package app.ixderex;

import java.util.Arrays;

import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper;

/**
 * kind selects one update, and arg must match it. Most cases take a Record, a few take a builder,
 * and any unlisted kind takes a Byte.
 */
public final class StateUpdateAction implements W3.c_2 {
    public final int kind;

    public StateUpdateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object arg) {
        switch (this.kind) {
            case 0:
            case 6:
            case 14: {
                Record r = (Record) arg;
                X3.j_2.f("it", r);
                // Kind 0 clears selfSpendTxid, while kinds 6 and 14 clear stuckSince instead.
                if (this.kind == 0) {
                    r.selfSpendTxid = null;
                } else {
                    r.stuckSince = null;
                }
                return I3.B_2.a;
            }
            // JSON codec builder setup
            case 1:
            case 24:
            case 27: {
                x4.h_2 builder = (x4.h_2) arg;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.a = true;
                return I3.B_2.a;
            }
            case 2: {
                Record r = (Record) arg;
                X3.j_2.f("it", r);
                r.selfSpendTxid = null;
                r.note = "send_back_lost";
                return I3.B_2.a;
            }
            case 3:
            case 4: {
                Record r = (Record) arg;
                X3.j_2.f("it", r);
                r.originalAccepted = true;
                return I3.B_2.a;
            }
            case 5: {
                Record r4 = (Record) arg;
                X3.j_2.f("it", r4);
                r4.stage = IxdeRexStage.SETTLING;
                r4.deadline = null;
                r4.fallbackOwed = true;
                r4.note = "fallback_pending";
                // Marks the session Aborted("timeout"). If withState gives null, the current
                // session is stored back unchanged.
                IxdeRexSession updated2 = r4.session.getSession().withState(new Aborted("timeout"));
                IxdeRexSession session2 = updated2 == null ? r4.session.getSession() : updated2;
                r4.session = SessionStoreMapper.toStoredSession(session2);
                return I3.B_2.a;
            }
            case 7: {
                Record r1 = (Record) arg;
                X3.j_2.f("it", r1);
                r1.note = "original_pushed";
                r1.originalAccepted = true;
                return I3.B_2.a;
            }
            case 8:
            case 9:
            case 16: {
                Record r1 = (Record) arg;
                X3.j_2.f("it", r1);
                r1.note = "original_uncertain";
                return I3.B_2.a;
            }
            case 10: {
                Record r2 = (Record) arg;
                X3.j_2.f("it", r2);
                r2.fallbackOwed = false;
                r2.note = "fallback_sending";
                return I3.B_2.a;
            }
            case 11: {
                Record r3 = (Record) arg;
                X3.j_2.f("it", r3);
                r3.stage = IxdeRexStage.BROADCASTING;
                r3.deadline = null;
                r3.note = "broadcasting";
                return I3.B_2.a;
            }
            case 12: {
                Record r3 = (Record) arg;
                X3.j_2.f("it", r3);
                r3.note = "uncertain";
                return I3.B_2.a;
            }
            case 13: {
                Record r2 = (Record) arg;
                X3.j_2.f("it", r2);
                r2.note = "fallback_uncertain";
                return I3.B_2.a;
            }
            case 15: {
                Record r1 = (Record) arg;
                X3.j_2.f("it", r1);
                r1.note = "original_refused";
                return I3.B_2.a;
            }
            case 17:
            case 21: {
                Record r4 = (Record) arg;
                X3.j_2.f("it", r4);
                // Unlike kinds 5 and 18, these kinds leave deadline as it was.
                r4.stage = IxdeRexStage.SETTLING;
                r4.fallbackOwed = true;
                r4.note = "fallback_pending";
                return I3.B_2.a;
            }
            case 18: {
                Record r4 = (Record) arg;
                X3.j_2.f("it", r4);
                r4.stage = IxdeRexStage.SETTLING;
                r4.deadline = null;
                r4.fallbackOwed = true;
                r4.note = "fallback_pending";
                return I3.B_2.a;
            }
            case 19:
            case 20: {
                Record r4 = (Record) arg;
                X3.j_2.f("it", r4);
                // Moves the record to SETTLING but leaves fallbackOwed and deadline untouched.
                r4.stage = IxdeRexStage.SETTLING;
                r4.note = "uncertain";
                return I3.B_2.a;
            }
            // Byte hex formatter
            default: {
                // Any kind without a case, such as 22 or 25, formats the Byte as two lowercase hex
                // digits, so 10 gives "0a" and -1 gives "ff". An argument that is not a Byte
                // throws ClassCastException.
                Object[] args2 = new Object[1];
                Byte b11 = (Byte) arg;
                args2[0] = b11;
                return String.format("%02x", Arrays.copyOf(args2, 1));
            }
        }
    }
}
