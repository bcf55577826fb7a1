/*
 * Holds one two-argument callback whose behaviour depends on which constructor built it: the first
 * sets mode 0, the second mode 1, and invoke switches on that value. In mode 0 it takes media and
 * message text, collects the names from a set-valued state whose "@" display name occurs in the
 * text, runs onClose, raises a busy flag and passes a MediaSendTask together with the scope to
 * i4.A_2.v. In mode 1 it draws a mesh fee screen with the composer it receives. With no Mine value
 * in meshState that screen is a form for unit, amount, key and interval with a send button; with a
 * Mine value it shows that request's amount, memo and phase. The fields hold different types per
 * mode, so each cast in invoke holds only for the mode whose constructor filled that field.
 */
package app.actions;

import app.composeutil.ComposeHelpers;
import app.dm.ChatViewModel;
import app.layoututil.NodeHelpers;
import app.media2.EncodedMedia;
import app.media2.MediaData;

import android.content.Context;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.mesh.ComposeText;
import com.dalvitor.pyblock.data.mesh.DeferredUpdate;
import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.Mine;
import com.dalvitor.pyblock.data.mesh.RequestPhase;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeInputFilter;
import com.dalvitor.pyblock.ui.blake.BlakeShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.HapticThenRunAction;
import com.dalvitor.pyblock.ui.blake.PeerSettingsAction;
import com.dalvitor.pyblock.ui.blake.RefreshLauncher;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.StateUpdater;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import com.dalvitor.pyblock.ui.blake.WorkerTask;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeshPageContent implements W3.e {
    /**
     * 0 selects the media-send path and 1 the fee screen; only the constructors set it, and invoke
     * treats every value other than 0 as mode 1.
     */
    public final int mode;
    /**
     * In mode 0 a GroupLine that may be null, giving a null group id; in mode 1 the n4.c_2 scope
     * that the send button's RefreshLauncher captures.
     */
    public final Object target;
    public final Function0 onClose;
    /**
     * In mode 0 the CoroutineScope the send task goes to; in mode 1 the state holding the amount
     * text, shared by the unit chips, the amount field and parseAmount.
     */
    public final Object scope;
    /**
     * In mode 0 a Set of names tested for mentions; in mode 1 a nullable Mine whose presence picks
     * status view over entry form.
     */
    public final MutableState meshState;
    /**
     * In mode 0 the busy flag set to TRUE just before the task is launched; in mode 1 the Boolean
     * unit flag read by readFlag and by parseAmount.
     */
    public final MutableState loadingState;
    /**
     * In mode 0 the ChatViewModel that maps names to display names; in mode 1 the state holding
     * the key text typed into the second field.
     */
    public final Object nameResolver;
    /**
     * In mode 0 the Function1 passed on to MediaSendTask; in mode 1 the state holding the chosen
     * interval, compared against each entry of ComposeText.intervalOptions.
     */
    public final Object onSelect;
    /**
     * In mode 0 a String passed to MediaSendTask; in mode 1 the busy state that disables the send
     * button while it holds true.
     */
    public final Object pendingValue;
    /**
     * In mode 0 a String passed to MediaSendTask; in mode 1 the v0.a0_2 whose h() reading is
     * subtracted from the request's expiry for the timer.
     */
    public final Object clock;
    /**
     * In mode 0 a String passed to MediaSendTask; in mode 1 the state holding the MeshPeer list
     * scanned for a peer MeshRuntime.isBlocked does not flag.
     */
    public final Object meshListState;
    public final Context context;

    /**
     * Mode 0 constructor; note that the second MutableState becomes loadingState and the three
     * trailing strings become pendingValue, clock and meshListState, which invoke passes to
     * MediaSendTask in that same order.
     */
    public MeshPageContent(GroupLine groupLine, Function0 actionCallback, CoroutineScope coroutineScope, MutableState mutableState, ChatViewModel chatViewModel, MutableState mutableState2, Function1 function1, Context context, String str, String str2, String str3) {
        this.mode = 0;
        this.target = groupLine;
        this.onClose = actionCallback;
        this.scope = coroutineScope;
        this.meshState = mutableState;
        this.nameResolver = chatViewModel;
        this.loadingState = mutableState2;
        this.onSelect = function1;
        this.context = context;
        this.pendingValue = str;
        this.clock = str2;
        this.meshListState = str3;
    }

    /**
     * Mode 1 constructor; all seven MutableState arguments are kept, and their order here fixes
     * which screen element each one drives in invoke.
     */
    public MeshPageContent(n4.c_2 coroutineScope, Context context, Function0 actionCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, v0.a0_2 clock, MutableState mutableState7) {
        this.mode = 1;
        this.target = coroutineScope;
        this.context = context;
        this.onClose = actionCallback;
        this.meshState = mutableState;
        this.loadingState = mutableState2;
        this.scope = mutableState3;
        this.nameResolver = mutableState4;
        this.onSelect = mutableState5;
        this.pendingValue = mutableState6;
        this.clock = clock;
        this.meshListState = mutableState7;
    }

    /**
     * Forwards to invoke, so both entry points run the same mode switch and body.
     */
    @Override
    public final Object f(Object first, Object second) {
        return invoke(first, second);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // loadingState is cast up front for both branches, since mode 0 writes it as the busy flag
        // and mode 1 reads it as the unit flag.
        int i = this.mode;
        v0.U_2 mutableState = (v0.U_2) this.loadingState;
        MutableState mutableState2 = this.meshState;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                MediaData mediaData = (MediaData) first;
                String str = (String) second;
                GroupLine groupLine = (GroupLine) this.target;
                // A null GroupLine gives a null id, which is passed on to MediaSendTask unchanged.
                String id = groupLine != null ? groupLine.getId() : null;
                Set set = (Set) mutableState2.getValue();
                ChatViewModel chatViewModel = (ChatViewModel) this.nameResolver;
                ArrayList arrayList = new ArrayList();
                // Each set member is tested once with a case-sensitive substring match, so for
                // text "hi @Annie" both display names "Ann" and "Annie" match; matches keep the
                // set's iteration order.
                for (Object name : set) {
                    if (StringsKt.contains(str, "@" + chatViewModel.displayName((String) name), false)) {
                        arrayList.add(name);
                    }
                }
                // onClose runs before the busy flag is raised and before the task is handed over,
                // so the caller's close step happens first whatever the task does later.
                this.onClose.invoke();
                mutableState.setValue(Boolean.TRUE);
                // The task gets the media, the Function1, the context, whether the media is
                // EncodedMedia, the three strings, the group id or null, the mentioned names and
                // the busy state it can clear.
                i4.A_2.v((CoroutineScope) this.scope, null, null, new MediaSendTask(mediaData, (Function1) this.onSelect, this.context, mediaData instanceof EncodedMedia, (String) this.pendingValue, str, (String) this.clock, id, arrayList, mutableState, (String) this.meshListState, null), 3);
                return unit;
            default:
                // In mode 1 the first argument is the composer and the second an Integer of flag
                // bits.
                v0.o_2 composer = (v0.o_2) first;
                // The body runs unless the low two bits equal 2 and composer.C() returns true; for
                // example 3 always runs it, while 2 runs it only when C() is false, and otherwise
                // composer.Q() is called instead.
                if ((((Integer) second).intValue() & 3) != 2 || !composer.C()) {
                    Mine mine = (Mine) mutableState2.getValue();
                    v0.O_2 emptyComposerValue = v0.l_2.a;
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    // With no Mine value the entry form is drawn; the other branch shows the
                    // existing request.
                    if (mine == null) {
                        composer.W(1851112401);
                        H0.f_2 horizontal = H0.b_2.I;
                        // The column built here wraps the whole form, and its composer.p(true)
                        // call comes after the unit chips.
                        b0.n0 columnPolicy = b0.m0.b(b0.j_2.a, horizontal, composer, 48);
                        int columnHash = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnModifier = H0.a_2.d(modifierCompanion, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 columnFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(columnFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, columnLocals, composer);
                        g1.h_2 columnHashSetter = g1.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(columnHash))) {
                            NodeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, columnHashSetter);
                        }
                        v0.d_2.X(g1.j_2.d, columnModifier, composer);
                        String title = app.util4.L_2.u(R.string.mesh_fee_title, composer);
                        float titleBase = BlakeTheme.baseSize;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                        long titleColor = BlakeTheme.textSecondary;
                        r0.E0_2.b(title, b0.o0.a(modifierCompanion, 1.0F), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528);
                        composer.W(-1684796688);
                        // Two unit choices: TRUE pairs with the localized mesh_fee_human text and
                        // FALSE with a fixed one-character label.
                        Pair[] pairs = new Pair[2];
                        pairs[0] = new Pair(Boolean.TRUE, app.util4.L_2.u(R.string.mesh_fee_human, composer));
                        pairs[1] = new Pair(Boolean.FALSE, "\u16d2");
                        v0.U_2 textState = (v0.U_2) this.scope;
                        for (Object element : Z3.a_2.E(pairs)) {
                            Pair pair = (Pair) element;
                            boolean booleanValue = (Boolean) pair.getFirst();
                            String str2 = (String) pair.getSecond();
                            // A chip is selected when its Boolean equals the current unit flag, so
                            // exactly one of the two is selected at a time.
                            boolean z = SettingsDialogs.readFlag(mutableState) == booleanValue;
                            float f5 = BlakeTheme.baseSize;
                            p1.H_2 chipStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
                            // Colors swap with selection: a selected chip draws onAccent text on
                            // an accent fill, an unselected one accent text inside a half-alpha
                            // accent border.
                            long j = z ? BlakeTheme.onAccent : BlakeTheme.accent;
                            H0.o_2 chipSize = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.k(modifierCompanion, 6, 0.0F, 0.0F, 0.0F, 14), 40, 0.0F, 2);
                            H0.o_2 chipFrame;
                            if (z) {
                                chipFrame = androidx.compose.foundation.a_2.b(modifierCompanion, BlakeTheme.accent, BlakeShape.INSTANCE);
                            } else {
                                chipFrame = I4.d_2.l(modifierCompanion, 1, O0.v_2.b(BlakeTheme.accent, 0.5F), BlakeShape.INSTANCE);
                            }
                            H0.o_2 chipModifier = chipSize.j(chipFrame);
                            Boolean selected = z;
                            boolean changed = composer.g(booleanValue);
                            Object remembered = composer.L();
                            // A new PeerSettingsAction is built when the chip's Boolean changed or
                            // the composer holds emptyComposerValue, then given to the composer so
                            // later passes reuse it.
                            if (changed || remembered == emptyComposerValue) {
                                remembered = new PeerSettingsAction(booleanValue, mutableState, textState, 3);
                                composer.g0(remembered);
                            }
                            BlakeTextKt.styledText(str2, chipStyle, j, androidx.compose.foundation.layout.a_2.h(I4.d_2.q(chipModifier, str2, selected, (Function0) remembered), 12, 10), 0L, null, 0.0F, composer, 0, 112);
                        }
                        composer.p(false);
                        composer.p(true);
                        float spacing = 4;
                        // The amount field's text comes from ComposeHelpers.spacerThenValue, which
                        // is given the spacing and the amount text state.
                        String amountText = (String) ComposeHelpers.spacerThenValue(modifierCompanion, spacing, composer, textState);
                        // The third keyboard option is 3 when the unit flag is true and 9
                        // otherwise, so switching units rebuilds the options for the amount field.
                        h0.d0_2 keyboardOptions = new h0.d0_2(0, null, SettingsDialogs.readFlag(mutableState) ? 3 : 9, 123);
                        float fieldBase = BlakeTheme.baseSize;
                        u1.z_2 fieldWeight = u1.z_2.C;
                        p1.H_2 amountBaseStyle = BlakeTheme.textStyle(16.0F, fieldWeight);
                        long textColor = BlakeTheme.textPrimary;
                        p1.H_2 amountStyle = p1.H_2.a(amountBaseStyle, textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
                        long accent = BlakeTheme.accent;
                        O0.S_2 amountCursor = new O0.S_2(accent);
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
                        float borderWidth = 1;
                        long borderColor = BlakeTheme.fieldBorder;
                        BlakeShape shape = BlakeShape.INSTANCE;
                        H0.o_2 amountBorder = I4.d_2.l(fillWidth, borderWidth, borderColor, shape);
                        float padding = 12;
                        H0.o_2 amountModifier = androidx.compose.foundation.layout.a_2.g(amountBorder, padding);
                        Object amountChange = composer.L();
                        // No key is checked here: the filter closes over the unit flag and amount
                        // state, which are final fields of this instance, so one built instance
                        // stays valid.
                        if (amountChange == emptyComposerValue) {
                            amountChange = new BlakeInputFilter(2, mutableState, textState);
                            composer.g0(amountChange);
                        }
                        h0.k_2.a(amountText, (Function1) amountChange, amountModifier, false, false, amountStyle, keyboardOptions, null, true, 0, 0, null, null, null, amountCursor, null, composer, 100663344, 0, 48792);
                        float labelGap = 10;
                        String keyLabel = ComposeHelpers.spacerThenString(labelGap, R.string.mesh_pub_key, modifierCompanion, composer, composer);
                        u1.z_2 labelWeight = u1.z_2.G;
                        p1.H_2 keyLabelStyle = BlakeTheme.textStyle(9.0F, labelWeight);
                        long secondaryColor = BlakeTheme.textSecondary;
                        r0.E0_2.b(keyLabel, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, keyLabelStyle, composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer);
                        v0.U_2 keyState = (v0.U_2) this.nameResolver;
                        String keyValue = (String) keyState.getValue();
                        p1.H_2 keyStyle = p1.H_2.a(BlakeTheme.textStyle(12.0F, fieldWeight), textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
                        O0.S_2 keyCursor = new O0.S_2(accent);
                        H0.o_2 keyModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), borderWidth, borderColor, shape), padding);
                        Object keyChange = composer.L();
                        // Built once like the amount filter; StateUpdater writes field edits back
                        // into the key text state.
                        if (keyChange == emptyComposerValue) {
                            keyChange = new StateUpdater(8, keyState);
                            composer.g0(keyChange);
                        }
                        h0.k_2.a(keyValue, (Function1) keyChange, keyModifier, false, false, keyStyle, null, null, true, 0, 0, null, null, null, keyCursor, null, composer, 100663344, 0, 48856);
                        r0.E0_2.b(ComposeHelpers.spacerThenString(labelGap, R.string.mesh_pub_key_hint, modifierCompanion, composer, composer), null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(9.0F, labelWeight), composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer);
                        // A second layout node, a row with spacing 6, holds the interval chips and
                        // is closed by composer.p(true) after them.
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(6), H0.b_2.H, composer, 6);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowModifier = H0.a_2.d(modifierCompanion, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 rowFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(rowFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, rowLocals, composer);
                        g1.h_2 rowHashSetter = g1.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(rowHash))) {
                            NodeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, rowHashSetter);
                        }
                        v0.d_2.X(g1.j_2.d, rowModifier, composer);
                        composer.W(-2114587613);
                        state.MutableState intervalState = (state.MutableState) this.onSelect;
                        // One chip per entry in ComposeText.intervalOptions, each labelled with
                        // the seconds_fmt string for its value.
                        for (Object option : ComposeText.intervalOptions) {
                            int intValue = ((Number) option).intValue();
                            // Selection compares the interval state's number with this option, so
                            // if the state holds a value not in the list no chip is selected.
                            boolean selectedInterval = ((Number) intervalState.getValue()).intValue() == intValue;
                            String string = app.util4.L_2.v(R.string.seconds_fmt, new Object[]{Integer.valueOf(intValue)}, composer);
                            float f7 = BlakeTheme.baseSize;
                            p1.H_2 intervalStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
                            long j2 = selectedInterval ? BlakeTheme.onAccent : BlakeTheme.accent;
                            H0.o_2 intervalSize = androidx.compose.foundation.layout.c_2.g(modifierCompanion, 44, 0.0F, 2);
                            H0.o_2 intervalFrame;
                            if (selectedInterval) {
                                intervalFrame = androidx.compose.foundation.a_2.b(modifierCompanion, BlakeTheme.accent, BlakeShape.INSTANCE);
                            } else {
                                intervalFrame = I4.d_2.l(modifierCompanion, borderWidth, O0.v_2.b(BlakeTheme.accent, 0.5F), BlakeShape.INSTANCE);
                            }
                            H0.o_2 intervalModifier = intervalSize.j(intervalFrame);
                            Boolean selectedBox = selectedInterval;
                            boolean intervalChanged = composer.d(intValue);
                            Object intervalClick = composer.L();
                            // Keyed on the option value; the DeferredUpdate captures that value
                            // and the interval state.
                            if (intervalChanged || intervalClick == emptyComposerValue) {
                                intervalClick = new DeferredUpdate(intValue, intervalState);
                                composer.g0(intervalClick);
                            }
                            BlakeTextKt.styledText(string, intervalStyle, j2, androidx.compose.foundation.layout.a_2.h(I4.d_2.q(intervalModifier, string, selectedBox, (Function0) intervalClick), labelGap, padding), 0L, null, 0.0F, composer, 0, 112);
                        }
                        composer.p(false);
                        composer.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 14), composer);
                        List options = ComposeText.intervalOptions;
                        // The amount in sats is parsed from the amount text using the unit flag;
                        // the fee preview and the send button both depend on it being above zero.
                        long amountSats = ComposeText.parseAmount((String) textState.getValue(), (Boolean) mutableState.getValue());
                        // A zero or negative result shows no fee line and leaves the send button
                        // disabled.
                        if (amountSats > 0L) {
                            composer.W(1854362565);
                            String feeText;
                            // With the unit flag true the amount is shown via
                            // BlakeTheme.formatAmount plus the same suffix as the chip; with it
                            // false it goes through mesh_fee_sats.
                            if ((Boolean) mutableState.getValue()) {
                                composer.W(1999481201);
                                composer.p(false);
                                float feeBase = BlakeTheme.baseSize;
                                feeText = BlakeTheme.formatAmount(amountSats).concat(" \u16d2");
                            } else {
                                composer.W(1999482657);
                                // "%,d" groups digits using the default locale, so 1234567 becomes
                                // "1,234,567" in an English locale before it is put into
                                // mesh_fee_sats.
                                feeText = app.util4.L_2.v(R.string.mesh_fee_sats, new Object[]{String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(amountSats)}, 1))}, composer);
                                composer.p(false);
                            }
                            float feeStyleBase = BlakeTheme.baseSize;
                            p1.H_2 feeStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                            r0.E0_2.b(feeText, null, BlakeTheme.textHighlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, feeStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.W(1854534584);
                            composer.p(false);
                        }
                        String sendLabel = app.util4.L_2.u(R.string.mesh_send_dm, composer);
                        float sendBase = BlakeTheme.baseSize;
                        long sendColor = BlakeTheme.accent;
                        v0.U_2 busyState = (v0.U_2) this.pendingValue;
                        // Send is enabled only when the parsed amount is positive and the busy
                        // state is false.
                        boolean sendEnabled = amountSats > 0L && !(Boolean) busyState.getValue();
                        boolean amountChanged = composer.e(amountSats);
                        n4.c_2 coroutineScope = (n4.c_2) this.target;
                        // The change checks are joined with the non-short-circuit | so each of
                        // them is evaluated on every pass even after one returns true.
                        boolean scopeChanged = amountChanged | composer.h(coroutineScope);
                        Context context = this.context;
                        boolean contextChanged = scopeChanged | composer.h(context);
                        Object sendClick = composer.L();
                        if (contextChanged || sendClick == emptyComposerValue) {
                            // The RefreshLauncher captures the amount, scope, busy state, interval
                            // state, context and key state, and is rebuilt when amount, scope or
                            // context changes.
                            composer.g0(sendClick = new RefreshLauncher(amountSats, coroutineScope, busyState, intervalState, context, keyState));
                        }
                        WalletScreensKt.ActionButton(sendLabel, sendColor, sendEnabled, (Function0) sendClick, composer, 0, 0);
                        composer.p(false);
                    } else {
                        // With a Mine value present the request summary is drawn: its amount, its
                        // memo, its phase and a phase-specific action.
                        composer.W(1855034862);
                        float f8 = BlakeTheme.baseSize;
                        String amountText = BlakeTheme.formatAmount(mine.amount).concat(" \u16d2");
                        u1.z_2 mineWeight = u1.z_2.G;
                        p1.H_2 amountStyle = BlakeTheme.textStyle(24.0F, mineWeight);
                        long accent = BlakeTheme.accent;
                        r0.E0_2.b(amountText, null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530);
                        String note = mine.memo;
                        // A blank or whitespace-only memo is not drawn.
                        if (!StringsKt.isBlank(note)) {
                            composer.W(1855132481);
                            p1.H_2 noteStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                            r0.E0_2.b(note, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
                        } else {
                            composer.W(1855185336);
                        }
                        composer.p(false);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 10), composer);
                        RequestPhase status = mine.phase;
                        // The label depends on the enum ordinal: 0 shows mesh_dm_fee and 1
                        // mesh_paying_badge, both in warningColor, and 2 shows mesh_expired in
                        // errorColor, so reordering RequestPhase constants changes this mapping.
                        int ordinal = status.ordinal();
                        String str3;
                        O0.v_2 statusColor;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    // Any ordinal above 2 ends drawing by throwing whatever
                                    // ComposeHelpers.unexpectedBranch returns.
                                    throw ComposeHelpers.unexpectedBranch(1999510112, composer, false);
                                }
                                composer.W(1999519615);
                                str3 = app.util4.L_2.u(R.string.mesh_expired, composer);
                                long expiredColor = BlakeTheme.errorColor;
                                statusColor = new O0.v_2(expiredColor);
                            } else {
                                composer.W(1999515100);
                                str3 = app.util4.L_2.u(R.string.mesh_paying_badge, composer);
                                long payingColor = BlakeTheme.warningColor;
                                statusColor = new O0.v_2(payingColor);
                            }
                        } else {
                            composer.W(1999511903);
                            str3 = app.util4.L_2.u(R.string.mesh_dm_fee, composer);
                            long feeColor = BlakeTheme.warningColor;
                            statusColor = new O0.v_2(feeColor);
                        }
                        // BlakeHelpers.statusLabel returns the text and color actually drawn,
                        // which may differ from the ones passed in.
                        Pair c = BlakeHelpers.statusLabel(str3, statusColor, composer, false);
                        r0.E0_2.b((String) c.getFirst(), null, ((O0.v_2) c.getSecond()).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(11.0F, mineWeight), composer, 0, 0, 65530);
                        // Only the PAID phase adds the mesh_dm_pending line under the status.
                        if (status == RequestPhase.PAID) {
                            composer.W(1855774801);
                            String pendingText = ComposeHelpers.spacerThenString(6, R.string.mesh_dm_pending, modifierCompanion, composer, composer);
                            p1.H_2 pendingStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                            r0.E0_2.b(pendingText, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, pendingStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.W(1855935288);
                            composer.p(false);
                        }
                        // The WAITING phase adds a countdown, a peer or contact message and a
                        // cancel button; every other phase gets the single button further down.
                        if (status == RequestPhase.WAITING) {
                            composer.W(1856022057);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 6), composer);
                            Object[] timerArgs = new Object[1];
                            long now = ((v0.a0_2) this.clock).h();
                            // The remaining time is the expiry minus the clock reading, cast to
                            // int before formatting; for example expiresAt 1000 and a reading of
                            // 940 pass 60.
                            timerArgs[0] = app.media2.PyBlockMediaUtils.formatDuration((int) (mine.expiresAt - now));
                            String formattedString = app.util4.L_2.v(R.string.mesh_waiting_timer, timerArgs, composer);
                            p1.H_2 timerStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                            r0.E0_2.b(formattedString, null, BlakeTheme.textHighlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, timerStyle, composer, 0, 0, 65530);
                            MeshContactStore contactStore = MeshContactStore.INSTANCE;
                            // The contacts map is read through a composable State, so its changes
                            // redraw this part of the screen.
                            State contactsState = v0.d_2.y(MeshContactStore.contactsState, composer);
                            List list = (List) ((MutableState) this.meshListState).getValue();
                            // Looks for a peer that the runtime does not skip
                            boolean hasCandidate = false;
                            // An empty peer list leaves hasCandidate false and so leads to the
                            // no-peers message.
                            if (list == null || !list.isEmpty()) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    MeshPeer peer = (MeshPeer) iterator.next();
                                    MeshRuntime runtime = MeshRuntime.INSTANCE;
                                    if (!MeshRuntime.isBlocked(peer.peerId)) {
                                        hasCandidate = true;
                                        break;
                                    }
                                }
                            }
                            // Three outcomes: no usable peer shows a highlighted message, a usable
                            // peer with an empty contacts map shows a warning, and otherwise the
                            // sent count is shown.
                            if (hasCandidate) {
                                if (((Map) contactsState.getValue()).isEmpty()) {
                                    composer.W(1856520103);
                                    String noContacts = app.util4.L_2.u(R.string.mesh_waiting_no_contacts, composer);
                                    float noContactsBase = BlakeTheme.baseSize;
                                    p1.H_2 noContactsStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(noContacts, null, BlakeTheme.warningColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noContactsStyle, composer, 0, 0, 65530);
                                    composer.p(false);
                                } else {
                                    composer.W(1856623209);
                                    // The count shown is the size of the request's announcedTo
                                    // collection, not the number of contacts.
                                    String sentText = app.util4.L_2.v(R.string.mesh_waiting_sent, new Object[]{Integer.valueOf(mine.announcedTo.size())}, composer);
                                    float sentBase = BlakeTheme.baseSize;
                                    p1.H_2 sentStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(sentText, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sentStyle, composer, 0, 0, 65530);
                                    composer.p(false);
                                }
                            } else {
                                composer.W(1856380541);
                                // This message is looked up by a numeric resource id rather than
                                // an R.string field.
                                String noPeers = app.util4.L_2.u(2131757866, composer);
                                float noPeersBase = BlakeTheme.baseSize;
                                p1.H_2 noPeersStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                r0.E0_2.b(noPeers, null, BlakeTheme.textHighlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noPeersStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            }
                            String cancelLabel = ComposeHelpers.spacerThenString(14, R.string.mesh_cancel_waiting, modifierCompanion, composer, composer);
                            float f12 = BlakeTheme.baseSize;
                            long j3 = BlakeTheme.cancelColor;
                            Object cancelClick = composer.L();
                            // The WorkerTask is built once and reused, since it captures nothing
                            // from this instance.
                            if (cancelClick == emptyComposerValue) {
                                cancelClick = new WorkerTask(25);
                                composer.g0(cancelClick);
                            }
                            WalletScreensKt.ActionButton(cancelLabel, j3, false, (Function0) cancelClick, composer, 3072, 4);
                            composer.p(false);
                        } else {
                            // Phases other than WAITING get a button labelled with the
                            // copy_to_clipboard string whose action runs onClose through
                            // HapticThenRunAction.
                            composer.W(1856908502);
                            String closeLabel = ComposeHelpers.spacerThenString(14, R.string.copy_to_clipboard, modifierCompanion, composer, composer);
                            Function0 closeAction = this.onClose;
                            boolean closeChanged = composer.f(closeAction);
                            Object closeClick = composer.L();
                            // Keyed on onClose, so a different callback yields a new
                            // HapticThenRunAction.
                            if (closeChanged || closeClick == emptyComposerValue) {
                                closeClick = new HapticThenRunAction(closeAction, 3);
                                composer.g0(closeClick);
                            }
                            WalletScreensKt.ActionButton(closeLabel, accent, true, (Function0) closeClick, composer, 384, 0);
                            composer.p(false);
                        }
                        composer.p(false);
                    }
                } else {
                    // The branch that skips the body calls composer.Q() instead of drawing.
                    composer.Q();
                }
                // Both modes return Unit, matching the Function2 contract.
                return unit;
        }
    }
}
