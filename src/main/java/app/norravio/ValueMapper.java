/*
 * A function object whose one method g casts its argument to the type the current kind expects and
 * returns a derived value, so an argument of the wrong type throws ClassCastException. Kinds 0 to
 * 2 read channel fields, and 7, 8, 18, 19, 20, 22, 25 and 26 read message or event fields. Kinds
 * 4, 5, 9, 17 and 27 set flags on an x4.h_2 and return I3.B_2.a, and several kinds format a byte
 * as hex. The rest count, join, capitalize, draw a random number or clear a record.
 */
package app.norravio;

import app.dm.ChatOps;
import app.dm.DmMessage;
import app.dm.Entry;
import app.dm.NostrEvent;
import app.ixderex.Record;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// One small function per kind; the kind is chosen at construction.
public final class ValueMapper implements W3.c_2 {
    /**
     * The kind is fixed at construction; any value outside 0 to 28 goes to the default branch,
     * which expects a Record.
     */
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object it) {
        switch (this.kind) {
            case 0:
                ChannelInfo channel = (ChannelInfo) it;
                X3.j_2.f("it", channel);
                return channel.status.code;
            case 1:
                ChannelInfo channel2 = (ChannelInfo) it;
                X3.j_2.f("it", channel2);
                Long l = channel2.capacitySat;
                // The capacity is negated with null read as 0, so capacity 5000 becomes -5000 and
                // sorts ahead of capacity 100, which becomes -100, in ascending order.
                return Long.valueOf(-(l != null ? l.longValue() : 0L));
            case 2:
                ChannelInfo channel3 = (ChannelInfo) it;
                X3.j_2.f("it", channel3);
                return Integer.valueOf(channel3.index);
            case 3:
                String sub = (String) it;
                X3.j_2.f("sub", sub);
                if (sub.equals("lz-info")) {
                    // Only the exact string "lz-info" increments the static
                    // WalletManager.responseCount; any other string is ignored.
                    WalletManager.responseCount++;
                }
                return I3.B_2.a;
            case 4:
                x4.h_2 builder = (x4.h_2) it;
                X3.j_2.f("$this$Json", builder);
                builder.c = true;
                builder.g = true;
                builder.b = false;
                return I3.B_2.a;
            case 5:
                x4.h_2 builder2 = (x4.h_2) it;
                X3.j_2.f("$this$Json", builder2);
                builder2.c = true;
                builder2.d = true;
                return I3.B_2.a;
            case 6:
                // The byte is masked to 0..255 before formatting, so byte -1 becomes 255 and
                // prints "ff", while 10 prints "0a". Kinds 11, 14, 15, 16 and 23 pass the Byte
                // unmasked, and the %x conversion already treats a negative Byte as unsigned, so
                // they print the same text.
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) it).byteValue() & 255)}, 1));
            case 7:
                DmMessage dm = (DmMessage) it;
                X3.j_2.f("it", dm);
                return Long.valueOf(dm.createdAt);
            case 8:
                DmMessage dm2 = (DmMessage) it;
                X3.j_2.f("it", dm2);
                Long l2 = dm2.writtenAt;
                // Falls back to createdAt when writtenAt is null.
                return Long.valueOf(l2 != null ? l2.longValue() : dm2.createdAt);
            case 9:
                x4.h_2 builder3 = (x4.h_2) it;
                X3.j_2.f("$this$Json", builder3);
                builder3.c = true;
                return I3.B_2.a;
            case 10:
                Map.Entry entry = (Map.Entry) it;
                X3.j_2.f("it", entry);
                // The key must implement Comparable, or this cast throws ClassCastException.
                return (Comparable) entry.getKey();
            case 11:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) it}, 1));
            case 12:
                Map.Entry entry2 = (Map.Entry) it;
                X3.j_2.f("<destruct>", entry2);
                String pid = (String) entry2.getKey();
                Entry entry3 = (Entry) entry2.getValue();
                // Joins the map key with four Entry fields using "|", with failed written as 1 or
                // 0. For example, key "p1", peer "a", dm "b", until 5 and failed true give
                // "p1|a|b|5|1"; null fields print as "null".
                return pid + "|" + entry3.peer + "|" + entry3.dm + "|" + entry3.until + "|" + (entry3.failed ? 1 : 0);
            case 13:
                return Integer.valueOf(((Integer) it).intValue());
            case 14:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) it}, 1));
            case 15:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) it}, 1));
            case 16:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) it}, 1));
            case 17:
                x4.h_2 builder4 = (x4.h_2) it;
                X3.j_2.f("$this$Json", builder4);
                builder4.c = true;
                builder4.d = false;
                return I3.B_2.a;
            case 18:
                NostrEvent event = (NostrEvent) it;
                X3.j_2.f("it", event);
                return Long.valueOf(event.createdAt);
            case 19:
                NostrEvent event2 = (NostrEvent) it;
                X3.j_2.f("it", event2);
                return event2.id;
            case 20:
                NostrEvent event3 = (NostrEvent) it;
                X3.j_2.f("it", event3);
                ChatOps chatOps = ChatOps.INSTANCE;
                return ChatOps.eventKey(event3);
            case 21:
                List parts = (List) it;
                X3.j_2.f("it", parts);
                return J3.m_2.F0(parts, " ", null, null, null, 62);
            case 22:
                NostrEvent event4 = (NostrEvent) it;
                X3.j_2.f("it", event4);
                ChatOps chatOps2 = ChatOps.INSTANCE;
                return ChatOps.eventKey(event4);
            case 23:
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) it}, 1));
            case 24:
                String errorMessage = (String) it;
                X3.j_2.f("it", errorMessage);
                // An empty message is returned unchanged; otherwise only the first character is
                // upper-cased, so "timeout" gives "Timeout".
                if (errorMessage.length() > 0) {
                    char first = Character.toUpperCase(errorMessage.charAt(0));
                    String substring = errorMessage.substring(1);
                    X3.j_2.e("substring(...)", substring);
                    errorMessage = first + substring;
                }
                return errorMessage;
            case 25:
                NostrEvent event5 = (NostrEvent) it;
                X3.j_2.f("it", event5);
                return Long.valueOf(event5.createdAt);
            case 26:
                NostrEvent event6 = (NostrEvent) it;
                X3.j_2.f("it", event6);
                return event6.id;
            case 27:
                x4.h_2 builder5 = (x4.h_2) it;
                X3.j_2.f("$this$Json", builder5);
                builder5.c = true;
                return I3.B_2.a;
            case 28:
                long bound = ((Long) it).longValue();
                // A fresh SecureRandom is made for each call. nextDouble lies in [0, 1) and the
                // product is truncated toward zero, so a bound of 10 yields 0 to 9 and a bound of
                // 0 always yields 0.
                SecureRandom secureRandom = new SecureRandom();
                double scaled = secureRandom.nextDouble() * bound;
                return Long.valueOf((long) scaled);
            default:
                Record withoutPayload = (Record) it;
                X3.j_2.f("it", withoutPayload);
                // The passed Record is changed in place rather than copied.
                withoutPayload.revealed = false;
                withoutPayload.original = null;
                withoutPayload.originalHex = null;
                withoutPayload.originalTxid = null;
                return I3.B_2.a;
        }
    }
}
