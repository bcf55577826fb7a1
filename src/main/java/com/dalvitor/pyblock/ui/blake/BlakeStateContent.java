/*
 * Draws one item's screen body from stored state: a header row, then one of four bodies, then any
 * message held in target in red. The body is picked in this order: loading, then not enabled, then
 * viewModel.isReady false, and otherwise the full ready view. Each body is a column built the same
 * way, inside a group opened by W with its own key and closed with p. Click handlers are kept in
 * the composer's slots. A handler is rebuilt only when a compared input changes or the slot still
 * holds the empty marker. The ready view shows a countdown from durationSeconds, confirm and
 * cancel buttons, and a submit button backed by WalletActionTask.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.GuardedAction;
import app.dm.ScreenContentLambda;
import app.ixderex.ItemKey;
import app.ixderex.Record;

import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;

import java.util.Arrays;
import java.util.Map;

/**
 * Holds every value the body needs as final fields; f reads them on each run and passes many of
 * them straight into the action objects it builds.
 */
public final class BlakeStateContent implements W3.e {
    public final boolean enabled;
    public final ScreenDependencies viewModel;
    public final String title;
    public final ItemKey item;
    /**
     * Boolean state: when true the loading body is shown in place of the others, and it is also
     * handed to WalletActionTask.
     */
    public final v0.U_2 loading;
    public final W3.a_2 onRetry;
    /**
     * Holds a Map that is looked up by item.id to find the Record shown on the loading body.
     */
    public final v0.U_2 statusMap;
    /**
     * Read as a Boolean, not as text: when true the submit label becomes an ellipsis; the same
     * state is passed to the confirm, cancel and submit actions.
     */
    public final v0.U_2 errorText;
    public final String subtitle;
    /**
     * Shown as minutes and seconds in the ready body, for example 125 becomes 2:05.
     */
    public final long durationSeconds;
    /**
     * When null the submit button is drawn gray; it is also passed to the header and to
     * WalletActionTask.
     */
    public final Coin session;
    public final boolean hasActive;
    public final n4.c_2 palette;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final Context context;
    public final String firstMessage;
    public final String secondMessage;
    public final String thirdMessage;
    public final String tag;
    /**
     * ticker, chosen, selected and pending are not read here; they only reach BlakeScreenContent2
     * for the ready header.
     */
    public final v0.U_2 ticker;
    public final v0.U_2 chosen;
    public final v0.U_2 selected;
    public final v0.U_2 pending;
    /**
     * Holds a String; when non-null it is shown in red below whichever body was drawn, and
     * WalletActionTask receives this state too.
     */
    public final v0.U_2 target;

    /**
     * Stores each argument as given with no checks; a null session is the only null case that f
     * handles explicitly.
     */
    public BlakeStateContent(boolean enabled, ScreenDependencies viewModel, String title, ItemKey item, v0.U_2 loading, W3.a_2 onRetry, v0.U_2 statusMap, v0.U_2 errorText, String subtitle, long durationSeconds, Coin session, boolean hasActive, n4.c_2 palette, String primaryLabel, String secondaryLabel, Context context, String firstMessage, String secondMessage, String thirdMessage, String tag, v0.U_2 ticker, v0.U_2 chosen, v0.U_2 selected, v0.U_2 pending, v0.U_2 target) {
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.title = title;
        this.item = item;
        this.loading = loading;
        this.onRetry = onRetry;
        this.statusMap = statusMap;
        this.errorText = errorText;
        this.subtitle = subtitle;
        this.durationSeconds = durationSeconds;
        this.session = session;
        this.hasActive = hasActive;
        this.palette = palette;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.context = context;
        this.firstMessage = firstMessage;
        this.secondMessage = secondMessage;
        this.thirdMessage = thirdMessage;
        this.tag = tag;
        this.ticker = ticker;
        this.chosen = chosen;
        this.selected = selected;
        this.pending = pending;
        this.target = target;
    }

    /**
     * o is the composer and o1 carries flags: when the low two bits of o1 equal 2 and composer.C()
     * returns true, Q is called and the whole body is skipped; otherwise everything is rebuilt
     * from the fields. The result is always I3.B_2.a.
     */
    @Override
    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            ItemKey item = this.item;
            String title = this.title;
            // The header content is a ScreenContentLambda over title and item, wrapped by D0.j_2.b
            // under a fixed key with this composer.
            BlakeTextKt.HeaderRow(D0.j_2.b(-687047867, new ScreenContentLambda(title, 14, item), composer), composer, 6);
            v0.U_2 loading = this.loading;
            boolean isLoading = (Boolean) loading.getValue();
            H0.e centerHorizontally = H0.b_2.L;
            v0.O_2 empty = v0.l_2.a;
            H0.l_2 modifier = H0.l_2.a;
            ScreenDependencies viewModel = this.viewModel;
            W3.a_2 onRetry = this.onRetry;
            v0.U_2 target = this.target;
            // Branch order matters: loading takes priority over the enabled check, and isReady is
            // read only once both are ruled out.
            if (isLoading) {
                composer.W(757167112);
                // Column with spacing 10 and centered horizontal alignment; the node setup after
                // it is repeated for every column and for the button row.
                b0.x column = b0.v_2.a(b0.j_2.g(10), centerHorizontally, composer, 6);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 columnModifier = H0.a_2.d(modifier, composer);
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                // composer.O decides whether the node is built through factory with l or handled
                // with j0.
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                // Policy, locals and modifier are written to the node through v0.d_2.X with the
                // g1.j_2 setters, in the same order in every column.
                v0.d_2.X(g1.j_2.f, column, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                // The hash is written only when composer.O is set or the value stored in the slot
                // differs from hash.
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                v0.d_2.X(g1.j_2.d, columnModifier, composer);
                // Looks up the Record for item.id; when none is found an empty group with a
                // neighbouring key is opened, so p(false) below closes a group on both paths.
                Record record = (Record) ((Map) statusMap.getValue()).get(item.id);
                if (record == null) {
                    composer.W(1143336385);
                } else {
                    composer.W(1143336386);
                    Object action = composer.L();
                    // No inputs are compared here, so the WorkerTask is created on the first run
                    // and then reused from the slot.
                    if (action == empty) {
                        action = new WorkerTask(16);
                        composer.g0(action);
                    }
                    BlakeTextKt.RecordCard(record, viewModel, (W3.a_2) action, composer, 384);
                }
                composer.p(false);
                // The message is formatted with title as its only argument, then the amber button
                // calls onRetry directly.
                BlakeTextKt.Message(app.util4.L_2.v(2131756075, new Object[]{title}, composer), 0L, composer, 0, 2);
                String label = app.util4.L_2.u(2131756113, composer);
                BlakeTextKt.ActionButton(3072, 4, BlakeTheme.colorAmber, null, onRetry, label, composer, true);
                // p(true) closes the column node started by a0, and p(false) closes the group
                // opened by W.
                composer.p(true);
                composer.p(false);
            } else if (!this.enabled) {
                composer.W(757178078);
                b0.x column = b0.v_2.a(b0.j_2.g(10), centerHorizontally, composer, 6);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 columnModifier = H0.a_2.d(modifier, composer);
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, column, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                v0.d_2.X(g1.j_2.d, columnModifier, composer);
                // Disabled body: a cyan message and an orange button that also calls onRetry
                // directly, with no remembered action.
                BlakeTextKt.Message(app.util4.L_2.u(2131756162, composer), BlakeTheme.colorCyan, composer, 0, 0);
                String label = app.util4.L_2.u(2131756096, composer);
                BlakeTextKt.ActionButton(0, 12, BlakeTheme.colorOrange, null, onRetry, label, composer, false);
                composer.p(true);
                composer.p(false);
            } else {
                boolean ready = (Boolean) viewModel.isReady.a();
                v0.U_2 errorText = this.errorText;
                if (!ready) {
                    composer.W(757186846);
                    b0.x column = b0.v_2.a(b0.j_2.g(10), centerHorizontally, composer, 6);
                    int hash = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(modifier, composer);
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, column, composer);
                    v0.d_2.X(g1.j_2.e, locals, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                        A.n_2.u(hash, composer, hash, setHash);
                    }
                    v0.d_2.X(g1.j_2.d, columnModifier, composer);
                    BlakeTextKt.Spinner(0, composer);
                    String label = app.util4.L_2.u(2131756111, composer);
                    long color = BlakeTheme.colorOrange;
                    // Only viewModel, item and onRetry are compared; errorText is passed into the
                    // action but not compared.
                    boolean changed = composer.h(viewModel) | composer.f(item) | composer.f(onRetry);
                    Object action = composer.L();
                    if (changed || action == empty) {
                        // The trailing 0 here and the 1 used for the confirm button select
                        // different variants of HapticClickAction2.
                        action = new HapticClickAction2(viewModel, item, onRetry, errorText, 0);
                        composer.g0(action);
                    }
                    BlakeTextKt.ActionButton(0, 12, color, null, (W3.a_2) action, label, composer, false);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.W(757201344);
                    // gap is shared by this column and the button row below it.
                    float gap = 10;
                    b0.x column = b0.v_2.a(b0.j_2.g(gap), centerHorizontally, composer, 6);
                    int hash = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(modifier, composer);
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    // The setters are kept in locals so that the row below can reuse them for its
                    // own node.
                    g1.h_2 setPolicy = g1.j_2.f;
                    v0.d_2.X(setPolicy, column, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, locals, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                        A.n_2.u(hash, composer, hash, setHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, columnModifier, composer);
                    n4.c_2 palette = this.palette;
                    v0.U_2 ticker = this.ticker;
                    v0.U_2 selected = this.selected;
                    v0.U_2 pending = this.pending;
                    boolean hasActive = this.hasActive;
                    String tag = this.tag;
                    Coin session = this.session;
                    v0.U_2 chosen = this.chosen;
                    // The ready header is built from BlakeScreenContent2, which receives the state
                    // values this class does not read itself.
                    BlakeTextKt.HeaderRow(D0.j_2.b(1531493038, new BlakeScreenContent2(hasActive, palette, viewModel, tag, session, ticker, chosen, selected, pending, item), composer), composer, 6);
                    NeutrinoManager neutrino = NeutrinoManager.INSTANCE;
                    // isBlocked is read once and used both for the subtitle and for the submit
                    // color.
                    boolean blocked = NeutrinoManager.isBlocked();
                    String subtitle = this.subtitle;
                    // When blocked the subtitle is shown in cyan; otherwise an empty group with
                    // another key is opened, so the following p(false) is balanced either way.
                    if (blocked) {
                        composer.W(-378807240);
                        BlakeTextKt.Message(subtitle, BlakeTheme.colorCyan, composer, 0, 0);
                    } else {
                        composer.W(1141910124);
                    }
                    composer.p(false);
                    SettingsDialogs.Divider(0, composer);
                    Object[] formatArgs = new Object[1];
                    Object[] timeParts = new Object[2];
                    // Splits the seconds into minutes and remainder: 125 gives 2 and 5, which
                    // %d:%02d formats as 2:05, and 59 gives 0:59, with the seconds padded to two
                    // digits.
                    long secondsPerMinute = 60;
                    long seconds = durationSeconds;
                    timeParts[0] = seconds / secondsPerMinute;
                    timeParts[1] = seconds % secondsPerMinute;
                    formatArgs[0] = String.format("%d:%02d", Arrays.copyOf(timeParts, 2));
                    String countdown = app.util4.L_2.v(2131756082, formatArgs, composer);
                    float spacing = BlakeTheme.spacing;
                    p1.H_2 countdownStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                    // the last minute is highlighted
                    long countdownColor = seconds < 60L ? BlakeTheme.colorCyan : BlakeTheme.colorGray;
                    BlakeTextStyles.Text(countdown, null, countdownColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, countdownStyle, composer, 0, 0,
                            65530);
                    // Row that holds the confirm and cancel buttons; both get the same
                    // b0.o0.a(modifier, 1.0F) modifier.
                    b0.n0 row = b0.m0.b(b0.j_2.g(gap), H0.b_2.H, composer, 6);
                    int rowHash = composer.P;
                    v0.f0_2 rowLocals = composer.m();
                    H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setPolicy, row, composer);
                    v0.d_2.X(setLocals, rowLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                        A.n_2.u(rowHash, composer, rowHash, setHash);
                    }
                    v0.d_2.X(setModifier, rowModifier, composer);
                    // Confirm uses the same label resource as the not-ready button and
                    // HapticClickAction2 with variant 1, compared on the same three inputs.
                    String confirmLabel = app.util4.L_2.u(2131756111, composer);
                    long buttonColor = BlakeTheme.colorOrange;
                    H0.o_2 confirmModifier = b0.o0.a(modifier, 1.0F);
                    boolean confirmChanged = composer.h(viewModel) | composer.f(item) | composer.f(onRetry);
                    Object confirmAction = composer.L();
                    if (confirmChanged || confirmAction == empty) {
                        HapticClickAction2 created = new HapticClickAction2(viewModel, item, onRetry, errorText, 1);
                        composer.g0(created);
                        confirmAction = created;
                    }
                    BlakeTextKt.ActionButton(0, 8, buttonColor, confirmModifier, (W3.a_2) confirmAction, confirmLabel, composer, false);
                    String cancelLabel = app.util4.L_2.u(2131756133, composer);
                    H0.o_2 cancelModifier = b0.o0.a(modifier, 1.0F);
                    // Cancel is rebuilt only when onRetry changes; GuardedAction receives
                    // errorText cast to runtime.MutableState, so that state must be one or the
                    // cast throws.
                    boolean cancelChanged = composer.f(onRetry);
                    Object cancelAction = composer.L();
                    if (cancelChanged || cancelAction == empty) {
                        cancelAction = new GuardedAction(onRetry, (runtime.MutableState) errorText, 12);
                        composer.g0(cancelAction);
                    }
                    BlakeTextKt.ActionButton(0, 8, buttonColor, cancelModifier, (W3.a_2) cancelAction, cancelLabel, composer, false);
                    // Closes the button row, so the submit button below goes back into the column.
                    composer.p(true);
                    String submitLabel;
                    // While errorText's value is true the submit label is an ellipsis; otherwise
                    // it is looked up through Y4.a_2.s.
                    if ((Boolean) errorText.getValue()) {
                        composer.W(1142765613);
                        composer.p(false);
                        submitLabel = "\u2026";
                    } else {
                        submitLabel = Y4.a_2.s(composer, -378778536, 2131756071, composer, false);
                    }
                    // Amber only when session is set, hasActive is false and not blocked; for
                    // example a session with hasActive true gives gray. Only the color changes,
                    // and the action is attached in every case.
                    long submitColor = session != null && !hasActive && !blocked ? BlakeTheme.colorAmber : BlakeTheme.colorGray;
                    // Uses | rather than || so that every comparison call runs, even after an
                    // earlier one has reported a change.
                    boolean sessionChanged = composer.h(session) | composer.g(hasActive) | composer.h(palette) | composer.h(viewModel);
                    String primaryLabel = this.primaryLabel;
                    boolean primaryChanged = sessionChanged | composer.f(primaryLabel);
                    String secondaryLabel = this.secondaryLabel;
                    boolean secondaryChanged = primaryChanged | composer.f(secondaryLabel) | composer.f(item);
                    Context context = this.context;
                    boolean contextChanged = secondaryChanged | composer.h(context);
                    String firstMessage = this.firstMessage;
                    boolean firstChanged = contextChanged | composer.f(firstMessage);
                    boolean subtitleChanged = composer.f(subtitle) | firstChanged;
                    String secondMessage = this.secondMessage;
                    boolean secondChanged = subtitleChanged | composer.f(secondMessage);
                    String thirdMessage = this.thirdMessage;
                    // Twelve inputs are compared in all; errorText, target and loading go into
                    // WalletActionTask but are not compared.
                    boolean submitChanged = secondChanged | composer.f(thirdMessage);
                    Object submitAction = composer.L();
                    if (submitChanged || submitAction == empty) {
                        submitAction = new WalletActionTask(session, hasActive, palette, errorText, target, viewModel, primaryLabel, context, firstMessage, subtitle, secondMessage, thirdMessage, secondaryLabel, item, loading);
                        composer.g0(submitAction);
                    }
                    BlakeTextKt.ActionButton(3072, 4, submitColor, null, (W3.a_2) submitAction, submitLabel, composer, true);
                    BlakeTextKt.Message(app.util4.L_2.u(2131756134, composer), 0L, composer, 0, 2);
                    composer.p(true);
                    composer.p(false);
                }
            }
            // Runs after any of the four bodies, so a message in target appears under each of
            // them.
            String error = (String) target.getValue();
            if (error == null) {
                composer.W(2004539093);
            } else {
                composer.W(2004539094);
                BlakeTextKt.Message(error, BlakeTheme.colorRed, composer, 0, 0);
            }
            composer.p(false);
        }
        return I3.B_2.a;
    }
}
