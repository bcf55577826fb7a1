/*
 * Builds one transaction row for a SentRecord and hands the title, detail, amount, status and a
 * tap action to BlakeTextKt.TransactionRow. The title comes from a memo in valuesState keyed by
 * the record id. Without a memo, a formatted string is built around the first nickname found in
 * AddressBook, the labels map or a shortened address. The status comes from the matching outbox
 * entry in entriesState when it is pending or rejected, and otherwise from isIncoming, count,
 * maxCount and isFinal.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.TxState;
import com.dalvitor.pyblock.data.blake.SentRecord;
import com.dalvitor.pyblock.data.blake.TxOutbox;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vault.AddressBook;

public final class TxRowContent implements W3.e {
    public final SentRecord tx;
    /**
     * Read with get(toAddress); a missing value, or one that f4.k_2.D0 flags, falls through to the
     * shortened address.
     */
    public final LinkedHashMap labels;
    public final boolean isIncoming;
    public final boolean isFinal;
    /**
     * Nullable; null removes both the confirmation suffix from the detail line and the countdown
     * status.
     */
    public final Integer count;
    public final int maxCount;
    public final v0.U_2 valuesState;
    public final v0.U_2 entriesState;
    public final v0.U_2 onTap;

    public TxRowContent(SentRecord sentRecord, LinkedHashMap linkedHashMap, boolean z, boolean z2, Integer num, int i, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3) {
        tx = sentRecord;
        labels = linkedHashMap;
        isIncoming = z;
        isFinal = z2;
        count = num;
        maxCount = i;
        valuesState = mutableState;
        entriesState = mutableState2;
        onTap = mutableState3;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The row is built unless the low two bits of the second argument equal 2 and composer.C()
        // is true, in which case only Q is called.
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
            Map values = (Map) valuesState.getValue();
            SentRecord sentRecord = tx;
            String id = sentRecord.id;
            String memo = (String) values.get(id);
            // A memo that f4.k_2.D0 flags is discarded just like a missing one, so it never
            // becomes the title.
            if (memo == null || f4.k_2.D0(memo)) {
                memo = null;
            }
            x4.r_2 json = AddressBook.json;
            String toAddress = sentRecord.toAddress;
            String nickname = AddressBook.nicknameFor(toAddress);
            String title;
            if (memo != null) {
                title = "\u25c8 ".concat(memo);
            } else {
                title = null;
            }
            if (title == null) {
                composer.W(-1202769147);
                // Nickname order: AddressBook first, then the labels map, then shortenMiddle(8, 6,
                // toAddress) as a last resort that always yields a value.
                if (nickname == null) {
                    nickname = (String) labels.get(toAddress);
                    if (nickname == null || f4.k_2.D0(nickname)) {
                        nickname = null;
                    }
                    if (nickname == null) {
                        nickname = WalletScreensKt.shortenMiddle(8, 6, toAddress);
                    }
                }
                title = app.util4.L_2.v(2131758691, new Object[]{nickname}, composer);
                composer.p(false);
            } else {
                composer.W(-1202769891);
                composer.p(false);
            }
            // Linear scan for the first entry whose txid matches id under f4.r_2.d0; found stays
            // null when the list is empty or nothing matches.
            Iterator it = ((List) entriesState.getValue()).iterator();
            Object found;
            do {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
            } while (!f4.r_2.d0(true, ((TxOutbox.Entry) found).getTxid(), id));
            TxOutbox.Entry entry = (TxOutbox.Entry) found;
            boolean incoming = isIncoming;
            Integer confirmations = count;
            String status;
            long statusColor;
            // A matching pending or REJECTED outbox entry overrides the incoming flag and the
            // confirmation count; pending uses pendingColor, and rejected uses alertColor.
            if (entry != null && (entry.getPending() || entry.getState() == TxState.REJECTED)) {
                composer.W(1369459169);
                status = BlakeWidgets.outboxStatus(entry, composer);
                statusColor = entry.getPending() ? BlakeTheme.pendingColor : BlakeTheme.alertColor;
                composer.p(false);
            } else if (incoming) {
                composer.W(1369589679);
                status = app.util4.L_2.u(2131755534, composer);
                statusColor = BlakeTheme.alertColor;
                composer.p(false);
            } else {
                boolean finalState = isFinal;
                int max;
                // The countdown appears only for rows that are not final, have a count and have a
                // positive maxCount; with maxCount 0, a count alone falls to the later branches.
                if (!finalState && confirmations != null && (max = maxCount) > 0) {
                    composer.W(1369738665);
                    // Remaining is max(1, maxCount - count + 1): maxCount 6 with count 2 gives 5,
                    // count 6 gives 1, and count 10 gives -3, clamped to 1.
                    status = app.util4.L_2.v(2131755253, new Object[]{String.valueOf(Math.max(1, max - confirmations.intValue() + 1))}, composer);
                    statusColor = BlakeTheme.mutedColor;
                    composer.p(false);
                } else if (finalState) {
                    composer.W(1369889170);
                    status = app.util4.L_2.u(2131755600, composer);
                    statusColor = BlakeTheme.pendingColor;
                    composer.p(false);
                } else {
                    composer.W(1369997422);
                    status = app.util4.L_2.u(2131755740, composer);
                    statusColor = BlakeTheme.mutedColor;
                    composer.p(false);
                }
            }
            U0.e imageVector = incoming ? app.util4.L_2.m() : h2.c_2.i();
            long iconColor = incoming ? BlakeTheme.alertColor : BlakeTheme.primaryColor;
            // The title takes primaryColor only when a memo supplied it; nickname titles use
            // secondaryColor.
            long titleColor = memo != null ? BlakeTheme.primaryColor : BlakeTheme.secondaryColor;
            String time = ChatComponentsKt.relativeTime(sentRecord.date, composer);
            String empty = "";
            String suffix;
            if (confirmations == null) {
                composer.W(1370420509);
                composer.p(false);
                suffix = null;
            } else {
                composer.W(1370420510);
                // The count is formatted into the resource together with an empty string and
                // appended after a separator.
                suffix = " \u00b7 " + app.util4.L_2.v(2131755193, new Object[]{"", confirmations.intValue()}, composer);
                composer.p(false);
            }
            // When there is no count, the empty string stands in for the suffix, so the detail is
            // built from the relative time alone.
            String detail = A.n_2.k(time, suffix != null ? suffix : empty);
            float spacing = BlakeTheme.spacing;
            // The amount is formatAmount(amountSats) placed between two fixed strings for every
            // row; only amountColor depends on direction.
            String amount = A.n_2.z("\u2212", BlakeTheme.formatAmount(sentRecord.amountSats), " \u16d2");
            long amountColor = incoming ? BlakeTheme.accentColor : BlakeTheme.outgoingColor;
            boolean changed = composer.h(sentRecord);
            Object action = composer.L();
            // The tap action is cached against sentRecord only, so it keeps the onTap state it was
            // first built with until the record changes.
            if (changed || action == v0.l_2.a) {
                action = new ActionTask(sentRecord, 7, onTap);
                composer.g0(action);
            }
            BlakeTextKt.TransactionRow(imageVector, iconColor, title, titleColor, detail, amount, amountColor, status, statusColor, incoming, (W3.a_2) action, composer, 0, 0, 0);
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }
}
