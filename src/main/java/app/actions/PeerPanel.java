/*
 * Renders the bodies of several Compose screens and handles two callbacks that draw nothing,
 * choosing the branch in f by the variant field. Each constructor puts up to five objects into
 * first through fifth, and each branch casts them back to the types it expects, so the constructor
 * used and the variant number must agree. A drawing branch takes a composer and an int flag, skips
 * its work when the flag test and C() allow, builds rows and columns, and creates click actions
 * only when their inputs change. Variant 1 starts a scoped job that sends a media item, and
 * variant 4 seeks a MediaPlayer.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.group.GroupInfo;
import app.media2.EncodedMedia;
import app.media2.JpegMedia;
import app.media2.MediaData;
import app.media2.RawMedia;
import app.ixderex.IxdeRexFlags;
import app.ixderex.IxdeRexParticipant;
import app.ixderex.IxdeRexStage;
import app.ixderex.Record;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.PeerInfo;
import com.dalvitor.pyblock.data.mesh.MeshRoute;
import com.dalvitor.pyblock.data.mesh.PresetAmountAction;
import com.dalvitor.pyblock.data.mesh.Sections;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeComposables;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.CallbackAction;
import com.dalvitor.pyblock.ui.blake.InvokeAction;
import com.dalvitor.pyblock.ui.blake.BlakeAction;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.ParticipantClickAction;
import com.dalvitor.pyblock.ui.blake.PeerToggleAction;
import com.dalvitor.pyblock.ui.blake.ReachRow;
import com.dalvitor.pyblock.ui.blake.RecordClickAction;
import com.dalvitor.pyblock.ui.blake.ScopedJobRegistry;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SortComparator;
import com.dalvitor.pyblock.ui.blake.StateToggleAction;
import com.dalvitor.pyblock.ui.blake.StatusFlag;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.TextKt;
import com.dalvitor.pyblock.ui.blake.ToggleValueAction;
import com.dalvitor.pyblock.ui.blake.VibrateAndNotifyJob;
import com.dalvitor.pyblock.ui.blake.VideoDuration;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// Composable bodies and callbacks for several screens; variant selects which one runs.
public final class PeerPanel implements W3.e {
    /**
     * Picks the branch of f. Values 0 to 5 and 8 are handled inline, 6 goes to renderPeers, 7 goes
     * to renderSizes, and 9 or any other value falls to the default branch. Only the constructors
     * that take a variant argument can choose it; the others fix it at 4, 9 or 7.
     */
    public final int variant;
    /**
     * The slots first to fifth have no fixed meaning. Each branch of f casts them to its own
     * types, so storing the wrong type only fails when that branch runs and casts it.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes variant 4. The player goes to fourth, the duration to second and the position to
     * fifth, which matches the casts in case 4 of f.
     */
    public PeerPanel(a1.C_2 bounds, v0.U_2 dragging, v0.a0_2 duration, MediaPlayer player, v0.a0_2 position) {
        variant = 4;
        first = bounds;
        third = dragging;
        second = duration;
        fourth = player;
        fifth = position;
    }

    /**
     * Fixes variant 9 for the default branch of f, which reads rows from second, the toggle
     * callback from fifth and the selection from fourth. This is not the order of the parameters,
     * so keep the assignments in step with that branch.
     */
    public PeerPanel(Sections sections, v0.U_2 scanning, LinkedHashMap rows, W3.c_2 onToggle, v0.U_2 selected) {
        variant = 9;
        first = sections;
        third = scanning;
        second = rows;
        fifth = onToggle;
        fourth = selected;
    }

    /**
     * Generic form. lastValue goes to fifth and otherState to fourth, the reverse of the parameter
     * order, so a caller must pass each value for the slot its branch reads.
     */
    public PeerPanel(Object firstValue, Object secondValue, v0.U_2 state, Object lastValue, v0.U_2 otherState, int variant) {
        this.variant = variant;
        first = firstValue;
        second = secondValue;
        third = state;
        fifth = lastValue;
        fourth = otherState;
    }

    /**
     * Uses the same slots as the constructor above but a different parameter order: state goes to
     * third, otherState to fourth, and the two plain values go to second and fifth.
     */
    public PeerPanel(Object firstValue, v0.U_2 state, v0.U_2 otherState, Object secondValue, Object lastValue, int variant) {
        this.variant = variant;
        first = firstValue;
        third = state;
        fourth = otherState;
        second = secondValue;
        fifth = lastValue;
    }

    /**
     * Fixes variant 7 for renderSizes. That method reads the name from first, the subtitle from
     * second, the amount text state from third, the converted amount from fourth and the confirm
     * callback from fifth.
     */
    public PeerPanel(String name, String subtitle, Long converted, W3.c_2 onConfirm, v0.U_2 amountState) {
        variant = 7;
        first = name;
        second = subtitle;
        fourth = converted;
        fifth = onConfirm;
        third = amountState;
    }

    /**
     * Stores the five values in parameter order, with first and second typed as String. Branches
     * 2, 3, 5 and 8 read those two slots as strings.
     */
    public PeerPanel(String firstText, String secondText, Object thirdValue, Object fourthValue, Object lastValue, int variant) {
        this.variant = variant;
        first = firstText;
        second = secondText;
        third = thirdValue;
        fourth = fourthValue;
        fifth = lastValue;
    }

    /**
     * Draws the variant 6 list in up to four sections: participants from the list state in third,
     * open records from the map state in second, groups from the session store, and closed records
     * from the same map. Each section is drawn only when its source is non-empty. A participant
     * click updates fourth, and record and group clicks update fifth. An open record whose stage
     * is AWAITING_CONSENT appears in neither record section.
     */
    private final Object renderPeers(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the flag equal 2 and C() reports true, only Q() runs and
        // nothing is drawn.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The note is drawn only while the flag is off. In both cases drawing goes on to the
            // sections below.
            if (!IxdeRexFlags.isEnabled()) {
                composer.W(-1175008419);
                BlakeTextKt.NoteText(app.util4.L_2.u(2131756275, composer), BlakeTheme.warning, composer, 0, 0);
            } else {
                composer.W(-2065463037);
            }
            // Both flag branches call W with different constants and share this single p(false),
            // so the two sides stay paired the same way.
            composer.p(false);
            v0.O0_2 participantsState = (v0.U_2) this.third;
            boolean noParticipants = ((List) participantsState.getValue()).isEmpty();
            H0.f_2 centerVertically = H0.b_2.I;
            v0.O_2 emptySlot = v0.l_2.a;
            // first must be the ScreenDependencies. Its name lookup, dao, and clock are all read
            // below.
            ScreenDependencies viewModel = (ScreenDependencies) this.first;
            H0.l_2 modifier = H0.l_2.a;
            // The participant title and rows appear only when the list in third has entries.
            if (!noParticipants) {
                composer.W(-2065406276);
                BlakeComposables.showSectionTitle(app.util4.L_2.u(2131756135, composer), composer, 0);
                // Each participant becomes one clickable row using the warning colour, with a
                // formatted label and a second fixed text.
                for (IxdeRexParticipant participant : (List<IxdeRexParticipant>) participantsState.getValue()) {
                    H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    float density = BlakeTheme.density;
                    long warning = BlakeTheme.warning;
                    H0.o_2 bordered = I4.d_2.l(fillWidth, 1, O0.v_2.b(warning, 0.5F), BlakeBoxShape.DEFAULT);
                    // The click action is rebuilt only when f reports that the participant changed
                    // or the read slot still holds emptySlot. Otherwise the action built earlier
                    // is reused on later passes.
                    boolean changed = composer.f(participant);
                    Object onClick = composer.L();
                    if (changed || onClick == emptySlot) {
                        // The participant and the state in fourth go to ParticipantClickAction
                        // with tag 1.
                        onClick = new ParticipantClickAction(participant, (v0.U_2) this.fourth, 1);
                        composer.g0(onClick);
                    }
                    H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) onClick), 12);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    // The same steps recur for every layout built in this class: a0, then l with
                    // the constructor when O is set or j0 otherwise, then X with f and e, the key
                    // step when O is set or the read value differs from the key, then X with d.
                    // Each such layout is matched by a later p(true) call.
                    int compositeKey = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 materialized = H0.a_2.d(padded, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                    v0.d_2.X(g1.j_2.e, locals, composer);
                    g1.h_2 setKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                        A.n_2.u(compositeKey, composer, compositeKey, setKey);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    // The label format gets two values: the name that viewModel.name.g returns for
                    // the participant's peer id, and the participant amount passed through
                    // formatAmount.
                    Object[] formatArgs = new Object[2];
                    String peerId = participant.peerId;
                    formatArgs[0] = viewModel.name.g(peerId);
                    formatArgs[1] = BlakeTheme.formatAmount(participant.amount);
                    String label = app.util4.L_2.v(2131756288, formatArgs, composer);
                    u1.z_2 bold = u1.z_2.G;
                    p1.H_2 labelStyle = BlakeTheme.style(10.0F, bold);
                    BlakeText.text(label, b0.o0.a(modifier, 1.0F), warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                            composer, 0, 0, 65528);
                    BlakeTextKt.StyledText(app.util4.L_2.u(2131756081, composer), BlakeTheme.style(9.0F, bold), warning, null, 0L, null,
                            0.0F, composer, 0, 120);
                    // Matches the layout steps of this participant row. One row per participant
                    // means one p(true) per loop pass.
                    composer.p(true);
                }
                composer.p(false);
            } else {
                composer.W(-2064723005);
                composer.p(false);
            }
            // Second must hold a Map whose values are Record. Only the values are used; the keys
            // are ignored in both record sections.
            v0.O0_2 recordsState = (v0.U_2) this.second;
            Iterable records = (Iterable) ((Map) recordsState.getValue()).values();
            ArrayList pending = new ArrayList<>();
            for (Object item : records) {
                Record record = (Record) item;
                // A record is kept for this section only when isOpen() is true and its stage is
                // anything other than AWAITING_CONSENT.
                if (record.isOpen() && record.stage != IxdeRexStage.AWAITING_CONSENT) {
                    pending.add(item);
                }
            }
            // The filtered list goes to J3.m_2.V0 together with SortComparator(13), and the loop
            // below draws the list that V0 returns.
            List active = J3.m_2.V0(pending, new SortComparator(13));
            boolean noActive = active.isEmpty();
            // fifth receives both the record clicks and the group clicks, through
            // RecordClickAction and ToggleValueAction.
            v0.U_2 selectedState = (v0.U_2) this.fifth;
            if (!noActive) {
                composer.W(-2064550800);
                BlakeComposables.showSectionTitle(app.util4.L_2.u(2131756130, composer), composer, 0);
                for (Record record : (List<Record>) active) {
                    boolean changed = composer.h(record);
                    Object onClick = composer.L();
                    if (changed || onClick == emptySlot) {
                        // Open-record rows use RecordClickAction with tag 2. The action is rebuilt
                        // when h reports that the record changed.
                        onClick = new RecordClickAction(record, selectedState, 2);
                        composer.g0(onClick);
                    }
                    BlakeTextKt.RecordRow(record, viewModel, (W3.a_2) onClick, composer, 0);
                }
                composer.p(false);
            } else {
                composer.W(-2064409533);
                composer.p(false);
            }
            // J3.D_2.c0 turns the session store snapshot into a TreeMap, so the groups are
            // iterated in the map's key order, not in insertion order.
            TreeMap groups = J3.D_2.c0(viewModel.dao.sessionStore.snapshot());
            if (!groups.isEmpty()) {
                composer.W(-2064284603);
                BlakeComposables.showSectionTitle(app.util4.L_2.u(2131756155, composer), composer, 0);
                // Each entry maps a key string to a set of member ids. Its row holds a leading
                // symbol, a column with the summary and hint, and a trailing symbol.
                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    String key = (String) entry.getKey();
                    Set members = (Set) entry.getValue();
                    H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    long warning = BlakeTheme.warning;
                    H0.o_2 bordered = I4.d_2.l(fillWidth, 1, O0.v_2.b(warning, 0.35F), BlakeBoxShape.DEFAULT);
                    boolean changed = composer.f(key);
                    Object onClick = composer.L();
                    if (changed || onClick == emptySlot) {
                        // A click on a group row passes the key and fifth to ToggleValueAction
                        // with tag 3. The action is rebuilt when the key changes.
                        onClick = new ToggleValueAction(key, selectedState, 3);
                        composer.g0(onClick);
                    }
                    H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) onClick), 12);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int compositeKey = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 materialized = H0.a_2.d(padded, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, locals, composer);
                    g1.h_2 setKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                        A.n_2.u(compositeKey, composer, compositeKey, setKey);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, materialized, composer);
                    BlakeTextKt.StyledText("\u25c8", BlakeTheme.style(12.0F, u1.z_2.C), warning, null, 0L, null, 0.0F,
                            composer, 6, 120);
                    // The inner column takes its modifier from Y4.a_2.z and reuses the constructor
                    // and the measure, locals, key and modifier setters taken for the row.
                    H0.o_2 weighted = Y4.a_2.z(modifier, 10, composer, modifier, 1.0F);
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                    int columnKey = composer.P;
                    v0.f0_2 columnLocals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(weighted, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                    v0.d_2.X(setLocals, columnLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                        A.n_2.u(columnKey, composer, columnKey, setKey);
                    }
                    v0.d_2.X(setModifier, columnModifier, composer);
                    X3.j_2.c(members);
                    Iterable memberIds = (Iterable) members;
                    // Each member is looked up through viewModel.clock.g. A member with no entry,
                    // or whose entry has a null b, adds nothing to the list, so the list can be
                    // shorter than the member set.
                    ArrayList amounts = new ArrayList<>();
                    for (String memberId : (Iterable<String>) memberIds) {
                        I3.k_2 amountEntry = (I3.k_2) viewModel.clock.g(memberId);
                        Long amount;
                        if (amountEntry != null) {
                            amount = (Long) amountEntry.b;
                        } else {
                            amount = null;
                        }
                        if (amount != null) {
                            amounts.add(amount);
                        }
                    }
                    // A positive value from W0 gives the two-value summary format. Zero or less
                    // gives the count-only format.
                    long total = J3.m_2.W0(amounts);
                    String summary;
                    if (total > 0L) {
                        composer.W(1178853486);
                        Object[] formatArgs = new Object[2];
                        // Both formats use members.size() as the count, not amounts.size(), so
                        // members with no amount are still counted.
                        formatArgs[0] = String.valueOf(members.size());
                        float density = BlakeTheme.density;
                        formatArgs[1] = BlakeTheme.formatAmount(total);
                        summary = app.util4.L_2.v(2131756127, formatArgs, composer);
                    } else {
                        composer.W(1178856466);
                        summary = app.util4.L_2.v(2131756126, new Object[]{String.valueOf(members.size())}, composer);
                    }
                    composer.p(false);
                    float density = BlakeTheme.density;
                    p1.H_2 summaryStyle = BlakeTheme.style(11.0F, u1.z_2.G);
                    BlakeText.text(summary, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, summaryStyle, composer, 0, 0, 65530);
                    String hint = app.util4.L_2.u(2131756154, composer);
                    u1.z_2 regular = u1.z_2.C;
                    p1.H_2 hintStyle = BlakeTheme.style(8.0F, regular);
                    BlakeText.text(hint, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                    // The first p(true) matches the inner column and the second matches the group
                    // row.
                    composer.p(true);
                    BlakeTextKt.StyledText("\u203a", BlakeTheme.style(14.0F, regular),
                            BlakeTheme.textSecondary, null, 0L, null, 0.0F, composer, 6, 120);
                    composer.p(true);
                }
                composer.p(false);
            } else {
                composer.W(-2063210205);
                composer.p(false);
            }
            // The closed section re-reads the map in second and keeps only the records whose
            // isOpen() is false. Open records were handled by the earlier section.
            Iterable allRecords = (Iterable) ((Map) recordsState.getValue()).values();
            ArrayList inactive = new ArrayList<>();
            for (Object item : allRecords) {
                if (!((Record) item).isOpen()) {
                    inactive.add(item);
                }
            }
            // Closed records go through V0 with SortComparator(14) and then through X0 with 30
            // before they are drawn.
            List recent = J3.m_2.X0(J3.m_2.V0(inactive, new SortComparator(14)), 30);
            if (!recent.isEmpty()) {
                composer.W(-2063069961);
                BlakeComposables.showSectionTitle(app.util4.L_2.u(2131756160, composer), composer, 0);
                for (Record record : (List<Record>) recent) {
                    boolean changed = composer.h(record);
                    Object onClick = composer.L();
                    if (changed || onClick == emptySlot) {
                        // Closed-record rows use RecordClickAction with tag 3, while open-record
                        // rows use tag 2. Both pass fifth.
                        onClick = new RecordClickAction(record, selectedState, 3);
                        composer.g0(onClick);
                    }
                    BlakeTextKt.RecordRow(record, viewModel, (W3.a_2) onClick, composer, 0);
                }
                composer.p(false);
            } else {
                composer.W(-2062935421);
                composer.p(false);
            }
            // The empty note tests the raw record map, the groups and the participant list. It
            // stays hidden whenever the map has records, even if the filters leave both record
            // sections empty.
            if (((Map) recordsState.getValue()).isEmpty() && groups.isEmpty() && ((List) participantsState.getValue()).isEmpty()) {
                composer.W(-1174922547);
                BlakeTextKt.NoteText(app.util4.L_2.u(2131756146, composer), 0L, composer, 0, 2);
            } else {
                composer.W(-2062816381);
            }
            composer.p(false);
        }
        return I3.B_2.a;
    }

    /**
     * Draws the variant 7 amount panel: a title, an optional subtitle, a row of preset chips, an
     * editable amount field, an optional converted line, a confirm button and a footer. The chip
     * actions and the field setter are both built with the state in third, and the field shows
     * that state's current String. The confirm action is built with fourth, which may be null.
     */
    private final Object renderSizes(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Drawing runs unless the low two bits of the flag equal 2 and C() reports true. In that
        // case only the else branch at the end runs, and it calls Q().
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
            Object[] formatArgs = new Object[1];
            // name is formatted into the title here and again into the footer at the end.
            String name = (String) this.first;
            formatArgs[0] = name;
            String title = app.util4.L_2.v(2131756970, formatArgs, composer);
            float density = BlakeTheme.density;
            u1.z_2 regular = u1.z_2.C;
            p1.H_2 titleStyle = BlakeTheme.style(9.0F, regular);
            r0.E0_2.b(title, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            String subtitle = (String) this.second;
            // second must be a non-null String. An empty one only skips the subtitle line.
            if (subtitle.length() > 0) {
                composer.W(-845899327);
                p1.H_2 subtitleStyle = BlakeTheme.style(7.0F, regular);
                r0.E0_2.b(subtitle, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
            } else {
                composer.W(-845846472);
            }
            composer.p(false);
            H0.l_2 modifier = H0.l_2.a;
            float largeGap = 12;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, largeGap), composer);
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float smallGap = 8;
            // The chips sit in one full-width row with a gap of 8 between them. The same 8 is
            // reused as the spacing before the footer.
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(smallGap), H0.b_2.H, composer, 6);
            int compositeKey = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                A.n_2.u(compositeKey, composer, compositeKey, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            composer.W(962186702);
            // The presets are fixed at 1000, 10000, 21000 and 100000. Each label is the value
            // divided by 1000 with integer division, followed by "K", so 21000 gives "21K" and
            // 100000 gives "100K".
            Iterator iterator = Z3.a_2.E(new Long[]{1000L, 10000L, 21000L, 100000L}).iterator();
            v0.U_2 amountState;
            v0.O_2 emptySlot;
            // emptySlot and amountState are assigned before the exit test, so they are set for the
            // field and the button after the loop.
            while (true) {
                boolean hasNext = iterator.hasNext();
                emptySlot = v0.l_2.a;
                amountState = (v0.U_2) this.third;
                if (!hasNext) {
                    break;
                }
                long preset = ((Number) iterator.next()).longValue();
                String presetLabel = preset / 1000 + "K";
                float chipDensity = BlakeTheme.density;
                p1.H_2 chipStyle = BlakeTheme.style(10.0F, u1.z_2.G);
                long accent = BlakeTheme.accent;
                H0.o_2 chipModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(b0.o0.a(modifier, 1.0F), 1, O0.v_2.b(accent, 0.5F),
                        BlakeBoxShape.DEFAULT), 0.0F, 9, 1);
                // e compares the long preset, so each chip keeps its own PresetAmountAction until
                // its value changes.
                boolean changed = composer.e(preset);
                Object onClick = composer.L();
                if (changed || onClick == emptySlot) {
                    // Each chip's action gets its preset and the state in third.
                    onClick = new PresetAmountAction(preset, amountState);
                    composer.g0(onClick);
                }
                BlakeTextKt.StyledText(presetLabel, chipStyle, accent, I4.d_2.p(chipModifier, (W3.a_2) onClick), 0L, new A1.g_2(3), 0.0F, composer, 0, 80);
            }
            composer.p(false);
            composer.p(true);
            float fieldGap = 10;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, fieldGap), composer);
            // third must hold a String, which is the text shown in the field.
            String amountText = (String) amountState.getValue();
            float fieldDensity = BlakeTheme.density;
            p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.style(16.0F, u1.z_2.G),
                    BlakeTheme.textPrimary, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
            h0.d0_2 keyboardOptions = new h0.d0_2(0, null, 3, 123);
            O0.S_2 cursorBrush = new O0.S_2(BlakeTheme.accent);
            H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifier,
                    1.0F), 1, BlakeTheme.border, BlakeBoxShape.DEFAULT), fieldGap);
            // This setter is built only when the slot reads emptySlot, with no change check. It
            // therefore keeps the state object it was first given from third.
            Object onValueChange = composer.L();
            if (onValueChange == emptySlot) {
                onValueChange = new ValueSetter(16, amountState);
                composer.g0(onValueChange);
            }
            h0.k_2.a(amountText, (W3.c_2) onValueChange, fieldModifier, false, false, fieldStyle, keyboardOptions, null, false, 0, 0, null, null, null, cursorBrush, null, composer,
                    1572912, 0, 49048);
            // fourth holds the converted amount, or null. When it is null the converted line is
            // skipped and the confirm button uses the muted colour instead of the positive one.
            Number converted = (Long) this.fourth;
            if (converted == null) {
                composer.W(-844656383);
                composer.p(false);
            } else {
                composer.W(-844656382);
                // The converted line joins "= ", the formatted amount and a trailing symbol
                // through A.n_2.z.
                String convertedLabel = A.n_2.z("= ", BlakeTheme.formatAmount(converted.longValue()), " \u16d2");
                p1.H_2 convertedStyle = BlakeTheme.style(9.0F, u1.z_2.C);
                r0.E0_2.b(convertedLabel, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, convertedStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            // Y4.a_2.l gets the 12 gap and the confirm string id and returns the button label.
            String confirmLabel = Y4.a_2.l(largeGap, 2131756943, modifier, composer, composer);
            long confirmColor = converted == null ? BlakeTheme.textMuted : BlakeTheme.positive;
            // The confirm action is rebuilt when either the converted value or the callback
            // changes, so CallbackAction with tag 16 holds the current fourth, null included.
            boolean changedAmount = composer.f(converted);
            W3.c_2 onConfirm = (W3.c_2) this.fifth;
            boolean changed = changedAmount | composer.f(onConfirm);
            Object onClick = composer.L();
            if (changed || onClick == emptySlot) {
                onClick = new CallbackAction(converted, 16, onConfirm);
                composer.g0(onClick);
            }
            // The button is passed true whether or not a converted amount exists; only its colour
            // depends on fourth.
            WalletScreensKt.ActionButton(confirmLabel, confirmColor, true, (W3.a_2) onClick, composer, 384, 0);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
            String footer = app.util4.L_2.v(2131756969, new Object[]{name}, composer);
            p1.H_2 footerStyle = BlakeTheme.style(8.0F, u1.z_2.C);
            r0.E0_2.b(footer, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, footerStyle, composer, 0, 0, 65530);
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }

    /**
     * Dispatches on variant. Drawing branches take a composer as obj and an int flag as obj2.
     * Branch 1 takes a MediaData and a caption String, and branch 4 takes objects of types a1.q_2
     * and N0.c_2. Each branch returns I3.B_2.a, apart from branch 1 throwing on an unknown media
     * type.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    // Variant 0 draws a group picture editor: a badge beside a column that holds
                    // either r0.g0_2.a in the accent colour, while third holds true, or the pick
                    // and remove buttons. A hint follows in both cases.
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        H0.f_2 centerVertically = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int compositeKey = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, locals, composer);
                        g1.h_2 setKey = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setKey);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, materialized, composer);
                        // first must be the GroupInfo and second the ChatViewModel.
                        GroupInfo groupInfo = (GroupInfo) this.first;
                        // The badge gets the group picture, a size of 56 and the role that
                        // GroupLineRenderer.senderRole works out from the chat view model and the
                        // group.
                        GroupLineRenderer.renderCreatorBadge(groupInfo.picture, 56, GroupLineRenderer.senderRole((ChatViewModel) this.second, groupInfo), composer, 48);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 12), composer);
                        H0.o_2 weighted = b0.o0.a(modifier, 1.0F);
                        float gap = 8;
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.g(gap), H0.b_2.L, composer, 6);
                        int columnKey = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnModifier = H0.a_2.d(weighted, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                        v0.d_2.X(setLocals, columnLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                            A.n_2.u(columnKey, composer, columnKey, setKey);
                        }
                        v0.d_2.X(setModifier, columnModifier, composer);
                        // third must hold a Boolean. While it is true the button row is not built,
                        // so neither the pick nor the remove action can be reached.
                        if ((Boolean) ((v0.U_2) this.third).getValue()) {
                            composer.W(202974393);
                            r0.g0_2.a(2, 0, 390, BlakeTheme.accent, 0L,
                                    androidx.compose.foundation.layout.c_2.j(modifier, 20), composer);
                            composer.p(false);
                        } else {
                            composer.W(6552529);
                            b0.n0 buttonRowPolicy = b0.m0.b(b0.j_2.g(gap), H0.b_2.H, composer, 6);
                            int buttonRowKey = composer.P;
                            v0.f0_2 buttonRowLocals = composer.m();
                            H0.o_2 buttonRowModifier = H0.a_2.d(modifier, composer);
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(setMeasurePolicy, buttonRowPolicy, composer);
                            v0.d_2.X(setLocals, buttonRowLocals, composer);
                            if (composer.O || !X3.j_2.a(composer.L(), buttonRowKey)) {
                                A.n_2.u(buttonRowKey, composer, buttonRowKey, setKey);
                            }
                            v0.d_2.X(setModifier, buttonRowModifier, composer);
                            String avatarPath = groupInfo.picture;
                            // The pick label uses one string id when the picture is null and
                            // another when it is set.
                            String pickLabel = app.util4.L_2.u(avatarPath == null ? 2131756794 : 2131756795, composer);
                            float density = BlakeTheme.density;
                            u1.z_2 bold = u1.z_2.G;
                            p1.H_2 buttonStyle = BlakeTheme.style(8.0F, bold);
                            long positive = BlakeTheme.positive;
                            long letterSpacing = z.c_2.B(1);
                            float borderWidth = 1;
                            long borderColor = O0.v_2.b(positive, 0.6F);
                            BlakeBoxShape shape = BlakeBoxShape.DEFAULT;
                            H0.o_2 bordered = I4.d_2.l(modifier, borderWidth, borderColor, shape);
                            // fifth is the launcher handed to MediaPickerAction with tag 0. A new
                            // action is made when h reports that the launcher changed.
                            d.h_2 launcher = (d.h_2) this.fifth;
                            boolean changed = composer.h(launcher);
                            Object onClick = composer.L();
                            v0.O_2 emptySlot = v0.l_2.a;
                            if (changed || onClick == emptySlot) {
                                onClick = new MediaPickerAction(launcher, 0);
                                composer.g0(onClick);
                            }
                            H0.o_2 clickable = I4.d_2.p(bordered, (W3.a_2) onClick);
                            float verticalPadding = 6;
                            BlakeTextKt.StyledText(pickLabel, buttonStyle, positive, androidx.compose.foundation.layout.a_2.h(clickable, gap, verticalPadding), letterSpacing, null, 0.0F, composer,
                                    24576, 96);
                            // The remove button is built only when a picture path is set. It uses
                            // the danger colour and the same padding as the pick button.
                            if (avatarPath != null) {
                                composer.W(-1200732673);
                                String removeLabel = app.util4.L_2.u(2131756799, composer);
                                p1.H_2 removeStyle = BlakeTheme.style(8.0F, bold);
                                long danger = BlakeTheme.danger;
                                long removeSpacing = z.c_2.B(1);
                                H0.o_2 removeBordered = I4.d_2.l(modifier, borderWidth, O0.v_2.b(danger, 0.5F), shape);
                                Object onRemove = composer.L();
                                if (onRemove == emptySlot) {
                                    // Built only once, when the slot reads emptySlot, with tag 12
                                    // and the state in fourth.
                                    onRemove = new StateSetterTask(12, (v0.U_2) this.fourth);
                                    composer.g0(onRemove);
                                }
                                BlakeTextKt.StyledText(removeLabel, removeStyle, danger,
                                        androidx.compose.foundation.layout.a_2.h(I4.d_2.p(removeBordered, (W3.a_2) onRemove), gap, verticalPadding),
                                        removeSpacing, null, 0.0F, composer, 24576, 96);
                                composer.p(false);
                            } else {
                                composer.W(-1200330975);
                                composer.p(false);
                            }
                            composer.p(true);
                            composer.p(false);
                        }
                        // The hint is drawn below whichever content the column showed.
                        String hint = app.util4.L_2.u(2131756798, composer);
                        p1.H_2 hintStyle = BlakeTheme.style(7.0F, u1.z_2.C);
                        BlakeText.text(hint, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                        // The first p(true) matches the column and the second matches the outer
                        // row.
                        composer.p(true);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            // Variant 1 handles a ready media item and its caption. It takes the reply id from
            // third, clears third and fourth, chooses a transfer kind from the media type, and
            // starts a job under the chat id in first.
            case 1:
                {
                    MediaData ready = (MediaData) obj;
                    String caption = (String) obj2;
                    // Both arguments go to X3.j_2.f under their names before any state is touched.
                    X3.j_2.f("ready", ready);
                    X3.j_2.f("caption", caption);
                    v0.U_2 replyState = (v0.U_2) this.third;
                    DmMessage replyTo = (DmMessage) replyState.getValue();
                    // The reply id is read before the state is cleared. Reversing these two steps
                    // would make every job receive a null reply id.
                    String replyId = replyTo != null ? replyTo.id : null;
                    replyState.setValue(null);
                    ((v0.U_2) this.fourth).setValue(null);
                    SettingsDialogs transferKind;
                    // JpegMedia maps to SECONDARY, RawMedia to PRIMARY and EncodedMedia to a
                    // VideoDuration in whole seconds. Any other MediaData throws I3.f_2, and by
                    // then third and fourth have already been cleared.
                    if (ready instanceof JpegMedia) {
                        transferKind = StatusFlag.SECONDARY;
                    } else if (ready instanceof RawMedia) {
                        transferKind = StatusFlag.PRIMARY;
                    } else {
                        if (!(ready instanceof EncodedMedia)) {
                            throw new I3.f_2(0);
                        }
                        // Adding 999 before dividing by 1000 rounds the duration up: 1500 ms gives
                        // 2499 / 1000 = 2 seconds, 1000 ms gives 1, and 0 gives 0. The result is
                        // then cast to int.
                        transferKind = new VideoDuration((int) ((((EncodedMedia) ready).durationMs + 999) / 1000));
                    }
                    // The flag tells the job whether the item was EncodedMedia, apart from the
                    // transfer kind already chosen.
                    boolean encoded = ready instanceof EncodedMedia;
                    Object scope = ScopedJobRegistry.scope;
                    String chatId = (String) this.first;
                    // The job is started under the key made from chatId. It gets the media, the
                    // ChatViewModel in second, the chat id, reply id and caption, the Context in
                    // fifth, the encoded flag and null.
                    ScopedJobRegistry.startScoped(ScopedJobRegistry.keyFor(chatId), transferKind,
                            new VibrateAndNotifyJob(ready, (ChatViewModel) this.second, chatId, replyId, caption, (Context) this.fifth, encoded, null));
                    return I3.B_2.a;
                }
            // Variant 2 draws an action sheet: an optional title from first, an optional message
            // from second, optional content from third, one row per BlakeAction in the list in
            // fourth, and a cancel box. fifth is the dismiss callback shared by every row and by
            // the cancel box.
            case 2:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                        H0.l_2 modifier = H0.l_2.a;
                        String title = (String) this.first;
                        // A null title, message or content skips that part together with its
                        // spacing below.
                        if (title != null) {
                            composer.W(116051985);
                            float density = BlakeTheme.density;
                            p1.H_2 titleStyle = BlakeTheme.style(15.0F, u1.z_2.G);
                            BlakeText.text(title, null, BlakeTheme.title, 0L, null, null, null, z.c_2.B(1),
                                    null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                            Y4.a_2.v(modifier, 8, composer, false);
                        } else {
                            composer.W(116211511);
                            composer.p(false);
                        }
                        String message = (String) this.second;
                        if (message != null) {
                            composer.W(116242046);
                            float density = BlakeTheme.density;
                            p1.H_2 messageStyle = BlakeTheme.style(8.0F, u1.z_2.C);
                            BlakeText.text(message, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                            Y4.a_2.v(modifier, 8, composer, false);
                        } else {
                            composer.W(116358327);
                            composer.p(false);
                        }
                        W3.e content = (W3.e) this.third;
                        if (content != null) {
                            composer.W(116388428);
                            // The content is called with this composer and a flag of 0, and is
                            // followed by the same spacing as the texts above it.
                            content.f(composer, 0);
                            Y4.a_2.v(modifier, 8, composer, false);
                        } else {
                            composer.W(116429751);
                            composer.p(false);
                        }
                        composer.W(696493449);
                        // fourth must be a List of BlakeAction. An empty list leaves only the
                        // cancel box under the optional parts.
                        Iterator iterator = ((List) this.fourth).iterator();
                        v0.O_2 emptySlot;
                        W3.a_2 dismiss;
                        // emptySlot and dismiss are assigned before the exit test, so the cancel
                        // box after the loop can use them even when the action list is empty.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            emptySlot = v0.l_2.a;
                            dismiss = (W3.a_2) this.fifth;
                            if (!hasNext) {
                                break;
                            }
                            BlakeAction action = (BlakeAction) iterator.next();
                            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            String label = action.label;
                            // The row action pairs dismiss with the action and is rebuilt when
                            // either changes. The single | means both f calls run every time,
                            // unlike with ||.
                            boolean changed = composer.f(dismiss) | composer.f(action);
                            Object onClick = composer.L();
                            if (changed || onClick == emptySlot) {
                                onClick = new CallbackAction(dismiss, 2, action);
                                composer.g0(onClick);
                            }
                            // The label is passed to I4.d_2.q along with the click action, and the
                            // result gets a padding of 11.
                            H0.o_2 padded = androidx.compose.foundation.layout.a_2.i(I4.d_2.q(fillWidth, label, null, (W3.a_2) onClick),
                                    0.0F, 11, 1);
                            H0.f_2 centerVertically = H0.b_2.I;
                            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                            int compositeKey = composer.P;
                            v0.f0_2 locals = composer.m();
                            H0.o_2 materialized = H0.a_2.d(padded, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                            v0.d_2.X(g1.j_2.e, locals, composer);
                            g1.h_2 setKey = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                                A.n_2.u(compositeKey, composer, compositeKey, setKey);
                            }
                            v0.d_2.X(g1.j_2.d, materialized, composer);
                            float density = BlakeTheme.density;
                            p1.H_2 labelStyle = BlakeTheme.style(12.0F, u1.z_2.G);
                            // Destructive actions get the danger colour and all others get the
                            // primary text colour.
                            long labelColor = action.destructive ? BlakeTheme.danger
                                    : BlakeTheme.textPrimary;
                            BlakeText.text(action.label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                                    composer, 0, 0, 65530);
                            composer.p(true);
                            // A divider of height 1 in the divider colour follows every row, the
                            // last one included.
                            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier,
                                    1.0F), 1), BlakeTheme.divider, O0.q_2.a), composer, 0);
                        }
                        composer.p(false);
                        // Y4.a_2.A gets the 8 gap and the cancel string id and returns the cancel
                        // label.
                        String cancelLabel = Y4.a_2.A(8, 2131755907, modifier, composer, composer);
                        H0.o_2 buttonModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifier,
                                1.0F), 40, 0.0F, 2);
                        boolean changed = composer.f(dismiss);
                        Object onClick = composer.L();
                        if (changed || onClick == emptySlot) {
                            // The cancel box uses InvokeAction with tag 1, which is rebuilt only
                            // when dismiss changes.
                            onClick = new InvokeAction(dismiss, 1);
                            composer.g0(onClick);
                        }
                        H0.o_2 clickable = I4.d_2.q(buttonModifier, cancelLabel, null, (W3.a_2) onClick);
                        // The cancel box is 40 high and full width, with its label set by
                        // H0.b_2.C.
                        e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                        int compositeKey = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(clickable, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKey = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        float density = BlakeTheme.density;
                        BlakeTextKt.StyledText(cancelLabel, BlakeTheme.style(11.0F, u1.z_2.G),
                                BlakeTheme.textSecondary, null, 0L, null, 0.0F, composer, 0, 120);
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
            // Variant 3 draws a confirm panel with the surface colour and the panel shape. Title
            // and body come from first and second, and a button labelled by third calls fourth. A
            // second button with a fixed string calls fifth.
            case 3:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float density = BlakeTheme.density;
                        long surface = BlakeTheme.surface;
                        BlakeBoxShape shape = BlakeTheme.panelShape;
                        // The panel fills the width, draws with the surface colour and panel
                        // shape, has a border of 1 in the border colour, and has padding 20
                        // inside.
                        H0.o_2 panel = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth,
                                surface, shape), 1, BlakeTheme.border, shape), 20);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int compositeKey = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(panel, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKey = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        p1.H_2 titleStyle = BlakeTheme.style(14.0F, u1.z_2.G);
                        long titleColor = BlakeTheme.title;
                        long letterSpacing = z.c_2.B(1);
                        BlakeText.text((String) this.first, null, titleColor, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                                composer, 12582912, 0, 65402);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 10), composer);
                        p1.H_2 bodyStyle = BlakeTheme.style(9.0F, u1.z_2.C);
                        long bodyColor = BlakeTheme.textPrimary;
                        BlakeText.text((String) this.second, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 14), composer);
                        long accent = BlakeTheme.accent;
                        W3.a_2 onConfirm = (W3.a_2) this.fourth;
                        // The confirm button is passed true and 384. The second button is passed
                        // false, 0 and 4, so the two differ in more than label and colour.
                        WalletScreensKt.ActionButton((String) this.third, accent, true, onConfirm, composer, 384, 0);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 8), composer);
                        WalletScreensKt.ActionButton(app.util4.L_2.u(2131755982, composer), BlakeTheme.textSecondary, false, (W3.a_2) this.fifth, composer, 0,
                                4);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            // Variant 4 first calls a() on its first argument. Only while third holds true does it
            // move the player and the position state.
            case 4:
                {
                    MediaPlayer player = (MediaPlayer) this.fourth;
                    a1.q_2 change = (a1.q_2) obj;
                    N0.c_2 dragAmount = (N0.c_2) obj2;
                    change.a();
                    if ((Boolean) ((v0.U_2) this.third).getValue()) {
                        // The value N0.c_2.e returns for c is divided by the upper 32 bits of
                        // first's V, cast to int. The division is in float, so a zero divisor
                        // gives infinity or NaN instead of an exception. For example 150 over 600
                        // gives 0.25.
                        float fraction = N0.c_2.e(change.c) / (int) (((a1.C_2) this.first).V >> 32);
                        v0.a0_2 duration = (v0.a0_2) this.second;
                        // The fraction times duration.h() goes to I4.d_2.z together with 0 and
                        // duration.h(). With 0.25 and 8000 the product is 2000.
                        long target = I4.d_2.z((long) (fraction * duration.h()), 0L, duration.h());
                        // The narrowed int goes to seekTo, while the position state gets the long
                        // target.
                        int targetMs = (int) target;
                        try {
                            // If seekTo throws, the error is caught and passed to a.a_2.q, so
                            // fifth is still set to target afterwards.
                            player.seekTo(targetMs);
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                        ((v0.a0_2) this.fifth).i(target);
                    }
                    return I3.B_2.a;
                }
            // Variant 5 draws a warning title, a note formatted with first, and the record whose
            // id is in second. The record is looked up in the map held by third; if it is missing,
            // nothing more is drawn.
            case 5:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String title = app.util4.L_2.u(2131756150, composer);
                        float density = BlakeTheme.density;
                        p1.H_2 titleStyle = BlakeTheme.style(11.0F, u1.z_2.G);
                        BlakeText.text(title, null, BlakeTheme.warning, 0L, null, null, null, z.c_2.B(1), null,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                        BlakeTextKt.NoteText(app.util4.L_2.v(2131756151, new Object[]{(String) this.first}, composer), 0L, composer, 0, 2);
                        Map records = (Map) ((v0.U_2) this.third).getValue();
                        String recordId = (String) this.second;
                        Record record = (Record) records.get(recordId);
                        // Both sides call W with different constants and share the single p(false)
                        // below.
                        if (record == null) {
                            composer.W(-1922875198);
                        } else {
                            composer.W(-1922875197);
                            boolean changed = composer.f(recordId);
                            Object onClick = composer.L();
                            if (changed || onClick == v0.l_2.a) {
                                // A click on the record passes its id and fourth to
                                // ToggleValueAction with tag 2. fifth supplies the
                                // ScreenDependencies for the row.
                                onClick = new ToggleValueAction(recordId, (v0.U_2) this.fourth, 2);
                                composer.g0(onClick);
                            }
                            W3.a_2 onRecordClick = (W3.a_2) onClick;
                            BlakeTextKt.RecordRow(record, (ScreenDependencies) this.fifth, onRecordClick, composer, 0);
                        }
                        composer.p(false);
                    }
                    return I3.B_2.a;
                }
            case 6:
                return renderPeers(obj, obj2);
            case 7:
                return renderSizes(obj, obj2);
            // Variant 8 draws a peer detail view: a row holding a divider, a heading, a peer
            // header, two titled sections and a footer.
            case 8:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                        H0.f_2 centerVertically = H0.b_2.I;
                        H0.l_2 modifier = H0.l_2.a;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int compositeKey = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(modifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKey = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        // The divider row holds only PageDialogs.showDivider and is matched
                        // straight away by the p(true) below.
                        PageDialogs.showDivider(16, composer, 6);
                        composer.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                        Object[] formatArgs = new Object[1];
                        // first is both the heading argument and the fallback name, used when the
                        // peer cannot be found or has no nickname.
                        String fallbackName = (String) this.first;
                        formatArgs[0] = fallbackName;
                        String heading = app.util4.L_2.v(2131757600, formatArgs, composer);
                        float density = BlakeTheme.density;
                        p1.H_2 headingStyle = BlakeTheme.style(10.0F, u1.z_2.C);
                        BlakeText.text(heading, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, headingStyle, composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 14), composer);
                        // Scans the current value of MeshRuntime.mutablePeers for the first
                        // MeshPeer whose peerId equals second; found is null when the list runs
                        // out first. peerId is assigned inside the loop, before the exit test, so
                        // it is set even when the list is empty.
                        Iterator iterator = ((Iterable) MeshRuntime.mutablePeers.getValue()).iterator();
                        String peerId;
                        Object found;
                        do {
                            boolean hasNext = iterator.hasNext();
                            peerId = (String) this.second;
                            if (!hasNext) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!((MeshPeer) found).peerId.equals(peerId));
                        MeshPeer peer = (MeshPeer) found;
                        String peerName;
                        // The name comes from the nickname of the found peer. It falls back to
                        // first when no peer matched or the nickname is null.
                        if (peer == null || (peerName = peer.nickname) == null) {
                            peerName = fallbackName;
                        }
                        String detail = (String) this.third;
                        String secondaryDetail = (String) this.fourth;
                        // third and fourth are both Strings here, passed to the header and again
                        // to the second section.
                        SettingsDialogs.PeerHeader(peerId, peerName, detail, secondaryDetail, composer, 3072);
                        SettingsDialogs.section(app.util4.L_2.u(2131757603, composer), TextKt.peerInfoContent, composer, 48);
                        // The second section wraps IxdeRexPanels, built with the fallback name,
                        // fifth, both details and a last argument of 8, through D0.j_2.b with a
                        // fixed key.
                        SettingsDialogs.section(app.util4.L_2.u(2131757597, composer),
                                D0.j_2.b(-831164887, new IxdeRexPanels(fallbackName, (String) this.fifth, detail, secondaryDetail, 8), composer), composer,
                                48);
                        String footer = app.util4.L_2.u(2131757601, composer);
                        float footerDensity = BlakeTheme.density;
                        p1.H_2 footerStyle = BlakeTheme.style(8.0F, u1.z_2.C);
                        BlakeText.text(footer, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, footerStyle, composer, 0, 0, 65530);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
            // The default branch handles variant 9 and any other unmatched value. It draws a peer
            // picker: a header, a scan button whose action wraps third, then the verified, relayed
            // and unknown peers from the Sections in first. Each row's selection comes from the
            // set in fourth and taps go to the callback in fifth.
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                        b0.g_2 spacing = b0.j_2.g(2);
                        H0.l_2 modifier = H0.l_2.a;
                        b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
                        int compositeKey = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(modifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKey = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String header = app.util4.L_2.u(2131757413, composer);
                        float density = BlakeTheme.density;
                        u1.z_2 regular = u1.z_2.C;
                        p1.H_2 headerStyle = BlakeTheme.style(9.0F, regular);
                        long muted = BlakeTheme.textMuted;
                        BlakeText.text(header, null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0,
                                65530);
                        float gap = 6;
                        String scanLabel = Y4.a_2.l(gap, 2131757453, modifier, composer, composer);
                        long positive = BlakeTheme.positive;
                        Object onScan = composer.L();
                        v0.O_2 emptySlot = v0.l_2.a;
                        if (onScan == emptySlot) {
                            // Built only once, when the slot reads emptySlot, with tag 14 and the
                            // state in third.
                            onScan = new StateToggleAction(14, (v0.U_2) this.third);
                            composer.g0(onScan);
                        }
                        WalletScreensKt.ActionButton(scanLabel, positive, false, (W3.a_2) onScan, composer, 3072, 4);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        Sections sections = (Sections) this.first;
                        // The lists are verified (PeerInfo), conversations (String ids) and others
                        // (PeerInfo). They are drawn in the order verified, others, conversations.
                        List reachable = sections.verified;
                        boolean noReachable = reachable.isEmpty();
                        List unknownIds = sections.conversations;
                        List relayed = sections.others;
                        // The empty text appears only when all three lists are empty. Each group
                        // label below appears only when its own list is non-empty.
                        if (noReachable && relayed.isEmpty() && unknownIds.isEmpty()) {
                            composer.W(1290330776);
                            BlakeText.text(app.util4.L_2.u(2131757698, composer), null, muted, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, BlakeTheme.style(10.0F, regular), composer, 0, 0,
                                    65530);
                        } else {
                            composer.W(1290421110);
                        }
                        composer.p(false);
                        if (!reachable.isEmpty()) {
                            composer.W(734364615);
                            SettingsDialogs.GroupLabel(app.util4.L_2.u(2131757415, composer), composer, 0);
                        } else {
                            composer.W(1290523286);
                        }
                        composer.p(false);
                        composer.W(734367808);
                        Iterator iterator = reachable.iterator();
                        LinkedHashMap rows;
                        W3.c_2 onToggle;
                        v0.O0_2 selectedState;
                        // rows, onToggle and selectedState are assigned before the exit test, so
                        // they are set for the relayed and unknown loops even when the verified
                        // list is empty.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            rows = (LinkedHashMap) this.second;
                            onToggle = (W3.c_2) this.fifth;
                            selectedState = (v0.U_2) this.fourth;
                            if (!hasNext) {
                                break;
                            }
                            PeerInfo peerInfo = (PeerInfo) iterator.next();
                            ReachRow reachRow = (ReachRow) rows.get(peerInfo.peerId);
                            // A peer with no entry in rows is skipped, so a verified peer missing
                            // from the map draws no row.
                            if (reachRow == null) {
                                continue;
                            }
                            MeshPeer peer = reachRow.peer;
                            boolean direct = peerInfo.direct;
                            // Direct peers use the positive colour and all others use the
                            // secondary text colour.
                            long color = direct ? BlakeTheme.positive : BlakeTheme.textSecondary;
                            MeshRoute route = reachRow.bucket;
                            String status;
                            // The status is the route label when the row has a bucket, otherwise
                            // the direct text for a direct peer, otherwise a plural text built
                            // from the hop count, and finally a fallback text when hops is null.
                            // For example, hops 3 gives the plural string with count 3 and
                            // argument 3.
                            if (route != null) {
                                composer.W(-1515756628);
                                status = com.dalvitor.pyblock.ui.blake.BlakeTextStyles.routeLabel(route, composer);
                                composer.p(false);
                            } else if (direct) {
                                status = Y4.a_2.B(composer, -1515754910, 2131757721, composer, false);
                            } else {
                                composer.W(256310712);
                                Number hops = peerInfo.hops;
                                if (hops == null) {
                                    composer.W(256317066);
                                    composer.p(false);
                                    status = null;
                                } else {
                                    composer.W(256317067);
                                    Object[] formatArgs = new Object[1];
                                    int hopCount = hops.intValue();
                                    formatArgs[0] = hopCount;
                                    status = app.util4.L_2.s(2131623940, hopCount, formatArgs, composer);
                                    composer.p(false);
                                }
                                if (status == null) {
                                    status = Y4.a_2.B(composer, -1515750241, 2131757760, composer, false);
                                } else {
                                    composer.W(-1515752566);
                                    composer.p(false);
                                }
                                composer.p(false);
                            }
                            // The selection is read from the set in fourth for each row, and the
                            // row is passed the peer id, nickname, colour, false, the status and
                            // that selection flag.
                            Set selected = (Set) selectedState.getValue();
                            String id = peerInfo.peerId;
                            boolean isSelected = selected.contains(id);
                            boolean changed = composer.f(onToggle) | composer.f(peerInfo);
                            Object onClick = composer.L();
                            if (changed || onClick == emptySlot) {
                                // Verified rows use PeerToggleAction with tag 0 and relayed rows
                                // use tag 1, both with the same callback and the row's PeerInfo.
                                onClick = new PeerToggleAction(onToggle, peerInfo, 0);
                                composer.g0(onClick);
                            }
                            W3.a_2 onRowClick = (W3.a_2) onClick;
                            SettingsDialogs.peerRow(id, peer.nickname, color, false, status, isSelected, onRowClick, composer, 3072);
                        }
                        composer.p(false);
                        if (!relayed.isEmpty()) {
                            composer.W(734385701);
                            SettingsDialogs.GroupLabel(app.util4.L_2.u(2131757414, composer), composer, 0);
                        } else {
                            composer.W(1291175030);
                        }
                        composer.p(false);
                        composer.W(734388701);
                        // Relayed peers follow the verified path without the route check: the
                        // direct text, then the hop count, then the fallback. Peers missing from
                        // rows are skipped here too.
                        for (PeerInfo peerInfo : (List<PeerInfo>) relayed) {
                            ReachRow reachRow = (ReachRow) rows.get(peerInfo.peerId);
                            if (reachRow == null) {
                                continue;
                            }
                            MeshPeer peer = reachRow.peer;
                            boolean direct = peerInfo.direct;
                            long color = direct ? BlakeTheme.positive : BlakeTheme.textSecondary;
                            String status;
                            if (direct) {
                                status = Y4.a_2.B(composer, 524145163, 2131757721, composer, false);
                            } else {
                                composer.W(-931299441);
                                Number hops = peerInfo.hops;
                                if (hops == null) {
                                    composer.W(-931293087);
                                    composer.p(false);
                                    status = null;
                                } else {
                                    composer.W(-931293086);
                                    Object[] formatArgs = new Object[1];
                                    int hopCount = hops.intValue();
                                    formatArgs[0] = hopCount;
                                    status = app.util4.L_2.s(2131623940, hopCount, formatArgs, composer);
                                    composer.p(false);
                                }
                                if (status == null) {
                                    status = Y4.a_2.B(composer, 524149736, 2131757760, composer, false);
                                } else {
                                    composer.W(524147411);
                                    composer.p(false);
                                }
                                composer.p(false);
                            }
                            Set selected = (Set) selectedState.getValue();
                            String id = peerInfo.peerId;
                            boolean isSelected = selected.contains(id);
                            boolean changed = composer.f(onToggle) | composer.f(peerInfo);
                            Object onClick = composer.L();
                            if (changed || onClick == emptySlot) {
                                onClick = new PeerToggleAction(onToggle, peerInfo, 1);
                                composer.g0(onClick);
                            }
                            W3.a_2 onRowClick = (W3.a_2) onClick;
                            SettingsDialogs.peerRow(id, peer.nickname, color, false, status, isSelected, onRowClick, composer, 3072);
                        }
                        composer.p(false);
                        if (!unknownIds.isEmpty()) {
                            composer.W(734404741);
                            SettingsDialogs.GroupLabel(app.util4.L_2.u(2131757412, composer), composer, 0);
                        } else {
                            composer.W(1291765270);
                        }
                        composer.p(false);
                        composer.W(734407663);
                        // Unknown ids have no PeerInfo or rows entry. The name comes from
                        // MeshRuntime.nicknameOf, the colour is the offline one, the fourth row
                        // argument is true, and the status is one fixed string.
                        for (String peerId : (List<String>) unknownIds) {
                            MeshRuntime runtime = MeshRuntime.INSTANCE;
                            String name = MeshRuntime.nicknameOf(peerId);
                            long offline = BlakeTheme.offline;
                            String status = app.util4.L_2.u(2131757376, composer);
                            boolean isSelected = ((Set) selectedState.getValue()).contains(peerId);
                            boolean changed = composer.f(onToggle) | composer.f(peerId);
                            Object onClick = composer.L();
                            if (changed || onClick == emptySlot) {
                                // Taps use VibratingCallback with tag 8, the raw id and onToggle.
                                // It is rebuilt when either of those changes.
                                onClick = new VibratingCallback(8, peerId, onToggle);
                                composer.g0(onClick);
                            }
                            SettingsDialogs.peerRow(peerId, name, offline, true, status, isSelected, (W3.a_2) onClick, composer, 3072);
                        }
                        composer.p(false);
                        // Matches the layout steps of the column built at the top of this branch.
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
        }
    }
}
